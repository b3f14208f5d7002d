/*
 * Lets the user pick a security from a table and hands the column-0 value of the chosen row to a
 * KeyModel. Data arrives through setTableModel, which wraps it in a sortable model and lays out
 * twelve columns; until then an empty, read-only four-column SecurityTableModel is shown. A double
 * click, or the "take-it" action once setActive has been called, writes the selected key to
 * selectionTarget and schedules closeDialog with invokeLater. closeDialog then disposes the
 * JDialog given to setDialog, or closes the selected internal frame when there is none.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.KeyModel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * A dialog for securities lookup
 */
public class SecurityPanel extends JPanel {

    /**
     * Package-visible so SecurityHeaderListener can sort through it; it is assigned only in
     * setTableModel.
     */
    SortableTableModel sortModel;
    private VectorTableModel tableModel;
    /**
     * The "take-it" action is honoured only while this is true; it is set by setActive.
     */
    private boolean active = false;
    /**
     * Receives the column-0 value of the chosen row; while null, nothing is passed back.
     */
    private KeyModel selectionTarget = null;
    private String selectedId = "";
    /**
     * When set, closeDialog hides and disposes it; when null, closeDialog closes the selected
     * internal frame instead.
     */
    private JDialog dialog = null;
    private JScrollPane tableScroll;
    private RecordNavigationPanel buttons;
    AutoSizeTable table;

    public SecurityPanel() {
        super();
        initComponents();
        // Hides delete, edit, new and print; initComponents has already hidden search.
        buttons.deleteButton.setVisible(false);
        buttons.editButton.setVisible(false);
        buttons.newButton.setVisible(false);
        buttons.printButton.setVisible(false);
        buttons.getSelf().setTableModel(table);
        // Widths for the first three columns of the initial model; configureColumns sets widths
        // again when data arrives.
        table.setColumnWidth(0, true, 100);
        table.setColumnWidth(1, true, 100);
        table.setColumnWidth(2, true, 200);
    }

    private void initComponents() {
        this.tableScroll = new JScrollPane();
        table = new AutoSizeTable();
        this.buttons = new RecordNavigationPanel();
        table.setModel(new SecurityTableModel(this, new Object[][]{}, new String[]{"Instr.-Id.", "WKN", "Symbol", "Bezeichnung"}));
        this.table.addMouseListener(new SecurityPressListener(this));
        this.table.getTableHeader().addMouseListener(new SecurityHeaderListener(this));
        tableScroll.setViewportView(table);
        buttons.setSearchVisible(false);
        this.buttons.addPropertyChangeListener(new SecurityPropertyListener(this));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(buttons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addComponent(tableScroll)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * a double click takes over the selected row and closes the lookup
     * @param e
     */
    void handleMouse(java.awt.event.MouseEvent e) {
        // A mouse press with click count 2 is the second press of a double click; single presses
        // do nothing here.
        if (e.getClickCount() == 2) {
            int row = table.getSelectedRow();
            // Without a selected row or a selectionTarget no key is passed back, but the lookup still closes.
            if (row >= 0 && selectionTarget != null) {
                selectionTarget.setKey(table.getModel().getValueAt(row, 0).toString());
            }
            // Closing is deferred with invokeLater so it runs after the current mouse event has
            // been handled.
            SwingUtilities.invokeLater(new SecurityDoubleClickCloser(this));
        }
    }

    /**
     * handles the actions of the button bar
     * @param e
     */
    void handleEvent(PropertyChangeEvent e) {
        String action = e.getNewValue().toString();
        // Action names are compared case-sensitively; "take-it" is ignored until setActive has
        // been called.
        if (action.equals("take-it") && isActive()) {
            int row = table.getSelectedRow();
            // Without a selected row or a selectionTarget no key is passed back, but the dialog still closes.
            if (row >= 0 && selectionTarget != null) {
                selectionTarget.setKey(table.getModel().getValueAt(row, 0).toString());
            }
            SwingUtilities.invokeLater(new SecurityTakeItCloser(this));
        }
        if (action.equals("delete")) {
            // Answering yes only refreshes the button states; no row is removed here.
            int result = JOptionPane.showConfirmDialog(this, "Möchten Sie wirklich löschen (Ja/Nein) ?", "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            switch (result) {
                case JOptionPane.YES_OPTION:
                    buttons.updateButtonStates();
                    break;
                default:
                    break;
            }
        }
        if (action.equals("dataClose")) {
            SwingUtilities.invokeLater(new SecurityDataCloseCloser(this));
        }
        // Runs after every action, so the button bar always leaves new-record mode.
        buttons.setNewRecord(false);
    }

    public void closeDialog() {
        try {
            // instanceof is false for null, so a panel without a dialog closes the selected
            // internal frame, which must be the one holding this panel; a veto is logged at
            // SEVERE.
            if (dialog instanceof JDialog) {
                dialog.setVisible(false);
                dialog.dispose();
            } else {
                // we are not a dialog, so we must be an internal frame
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            }
        } catch (java.beans.PropertyVetoException ex) {
            Logger.getLogger(SecurityPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public JDialog getDialog() {
        return dialog;
    }

    public void setDialog(JDialog dialog) {
        this.dialog = dialog;
    }

    public VectorTableModel getTableModel() {
        return tableModel;
    }

    public void setTableModel(VectorTableModel tableModel) {
        this.tableModel = tableModel;
        // A new sort wrapper is set each time this is called; the header listener added in
        // initComponents sorts whichever wrapper is current.
        sortModel = new SortableTableModel(tableModel);
        table.setModel(sortModel);
        // With JTable's default auto-created columns, setModel rebuilds the column model, so
        // widths are applied afterwards; the first row is then selected and the buttons refreshed
        // for the new data.
        configureColumns();
        table.selectFirstRow();
        buttons.updateButtonStates();
    }

    /**
     * configure column presentation
     */
    public void configureColumns() {
        // Columns 0-3 get widths 100, 100, 100 and 280, and columns 4 through 11 get the false
        // flag and width 0, so the supplied model is addressed up to column 11.
        table.setColumnWidth(0, true, 100);
        table.setColumnWidth(1, true, 100);
        table.setColumnWidth(2, true, 100);
        table.setColumnWidth(3, true, 280);
        table.setColumnWidth(4, false, 0);
        table.setColumnWidth(5, false, 0);
        table.setColumnWidth(6, false, 0);
        table.setColumnWidth(7, false, 0);
        table.setColumnWidth(8, false, 0);
        table.setColumnWidth(9, false, 0);
        table.setColumnWidth(10, false, 0);
        table.setColumnWidth(11, false, 0);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Each call adds the take-it button, even setActive(false); the button's action counts
        // only while active is true.
        this.buttons.addTakeItButton();
    }

    public Object getSelectionTarget() {
        return selectionTarget;
    }

    public void setSelectionTarget(KeyModel selectionTarget) {
        // Its setKey later receives the column-0 value of the chosen row as a String.
        this.selectionTarget = selectionTarget;
    }
}
