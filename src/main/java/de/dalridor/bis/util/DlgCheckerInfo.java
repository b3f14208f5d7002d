/*
 * Shows hint messages in a dialog: a table whose first column draws Boolean values as a check or
 * delete icon and whose second column shows multi-line text, above a close button. The
 * three-argument constructor installs a given VectorTableModel and the renderers, while the
 * two-argument one keeps an empty placeholder with the Symbol and Hinweis headers. The icons are
 * instance fields read by CheckIconRenderer, and the close button hides and disposes the dialog
 * through CloseButtonListener. main opens the empty form on the event dispatch thread through
 * DlgCheckerInfoLauncher.
 */
package de.dalridor.bis.util;

import de.dalridor.bis.render.MultiLineCellRenderer;
import de.dalridor.omUtil.OmUtil;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Dialog für Hinweismeldungen
 **/
public class DlgCheckerInfo extends JDialog {
    //Pfad in der die Bilder liegen
    ImageIcon deleteIcon =
        new ImageIcon(getClass().getResource("/de/dalridor/bis/om/images/delete.gif"));
    /**
     * Used for true cells, while deleteIcon is used for false ones. If an image is missing from
     * the classpath, getResource returns null and the ImageIcon constructor throws.
     */
    ImageIcon checkIcon =
        new ImageIcon(getClass().getResource("/de/dalridor/bis/om/images/hacken.gif"));
    private JButton closeButton;
    private JPanel buttonPanel;
    private JScrollPane tableScroll;
    private JTable table;

    /**
     * Keeps the placeholder model from initComponents, an empty table with the Symbol and Hinweis
     * headers.
     */
    public DlgCheckerInfo(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        OmUtil.centerOnScreen(this);
    }

    //Konstruktor mit dem Model zum Anzeigen
    public DlgCheckerInfo(Frame parent, boolean modal, VectorTableModel info) {
        super(parent, modal);
        // initComponents must run first because it creates the table; the given model then
        // replaces the empty placeholder.
        initComponents();
        OmUtil.centerOnScreen(this);
        //Model dem Table zuweisen für Informationstext
        table.setModel(info);
        //Hoehe der Zeilen setzen wg. MultiLineRenderer
        table.setRowHeight(50);
        //Icon-Column muss man mit einem anderen Renderer rendern
        TableColumn tableColumn = table.getColumnModel().getColumn(0);
        // Column 0 must hold Booolean values to get an icon; the icon fields are already set,
        // since field initializers run before this body.
        tableColumn.setCellRenderer(new CheckIconRenderer(this));
        tableColumn.setPreferredWidth(50);
        // Capped at 50 pixels, so the rest of the width goes to the hint text.
        tableColumn.setMaxWidth(50);
        //Info-Column muss man mit einem speziellen Renderer für MultiLine rendern
        table.getColumnModel().getColumn(1).setCellRenderer(new MultiLineCellRenderer());
    }

    private void initComponents() {
        tableScroll = new JScrollPane();
        table = new JTable();
        buttonPanel = new JPanel();
        closeButton = new JButton();

        // Closing the window disposes the dialog, the same end state as the close button.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Hinweise");

        table.setModel(new DefaultTableModel(new Object [][] { },
                          new String [] {"Symbol", "Hinweis", }));
        // When the user resizes a column, only the last column adjusts to keep the total width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableScroll.setViewportView(table);

        // The mnemonic stays 'c' whatever text the bundle supplies.
        closeButton.setMnemonic('c');

        // getBundle and getString throw MissingResourceException if the bundle or the key
        // schliessen is missing.
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        closeButton.setText(bundle.getString("schliessen"));
        closeButton.addActionListener(new CloseButtonListener(this));
        buttonPanel.add(closeButton);

        GroupLayout layout = new GroupLayout(getContentPane());

        getContentPane().setLayout(layout);
        // The table and the button panel share one column that starts 380 wide and grows with the
        // dialog.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addGroup(layout.createSequentialGroup().addContainerGap()
                                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                      .addComponent(tableScroll,
                                      GroupLayout.Alignment.TRAILING, -1, 380, 32767)
                                                      .addComponent(buttonPanel, -1, 380,
                32767)).addContainerGap()));
        // The table starts 165 high and takes any extra height, while the button panel keeps its
        // preferred height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addGroup(layout.createSequentialGroup()
                                                      .addContainerGap()
                                                      .addComponent(tableScroll, -1, 165,
                             32767)
                                                      .addPreferredGap(LayoutStyle
                        .ComponentPlacement.UNRELATED)
                                                      .addComponent(buttonPanel, -2, -1, -2)
                                                      .addContainerGap()));

        pack();
    }


    //Abarbeitung des Klicks auf den Schliessen-Button
    final void onCloseClicked(ActionEvent event) {
        setVisible(false);
        // For a modal dialog, hiding returns control to the caller of setVisible(true), and
        // dispose then releases the window's resources.
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Builds and shows the dialog on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new DlgCheckerInfoLauncher());
    }
}
