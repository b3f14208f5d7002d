/*
 * Lists stored bookmarks in a two-column table and lets the user open or delete the selected one.
 * Buttons and the table pass their events through small listener classes to the package-private
 * handlers here. Construction installs only a placeholder model, so reload must run before
 * bookmarks appear. The owner must also supply the dialog to close, and must call setSelection
 * before a bookmark is opened, because opening hands the chosen bookmark to that selection object.
 */
package de.dalridor.ttb.embedded.browser;

import de.dalridor.ui.AutoSizeTable;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class BookmarkPanel extends JPanel {

    /**
     * Dialog that hosts this panel; while it is null, close does nothing.
     */
    private JDialog dialog = null;
    /**
     * Receives the bookmark chosen in openSelected; its setter notifies the selection's observers.
     */
    private BookmarkSelection selection;
    // private attributes
    private JButton deleteButton;
    private JButton doneButton;
    private JButton openButton;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;
    private AutoSizeTable table;

    public BookmarkPanel() {
        buildLayout();
    }

    /**
     * Load content from database into table.
     */
    public void reload() {
        new ArrayList();
        // Each call queries the database again through a new loader, whose constructor runs the
        // query, and then replaces the whole table model.
        ArrayList entries = new BookmarkLoader().loadBookmarks();
        ArrayList columnNames = new ArrayList();
        // Column titles come from the language bundle in the order the table model uses: name
        // first, then address.
        columnNames.add(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("LESEZEICHEN_BEZEICHNUNG"));
        columnNames.add(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("LESEZEICHEN_ADRESSE"));
        BookmarkTableModel model = new BookmarkTableModel(entries, columnNames);
        table.setModel(model);
    }

    /**
     * Build screen.
     */
    private void buildLayout() {

        // create
        buttonPanel = new JPanel();
        doneButton = new JButton();
        deleteButton = new JButton();
        openButton = new JButton();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();

        // configure
        doneButton.setText("Fertig");
        doneButton.setToolTipText("Fenster schließen");
        doneButton.addActionListener(new DoneButtonListener(this));
        buttonPanel.add(doneButton);
        deleteButton.setText("Löschen");
        deleteButton.setToolTipText("Selektiertes Lesezeichen löschen");
        deleteButton.addActionListener(new DeleteButtonListener(this));
        buttonPanel.add(deleteButton);
        openButton.setText("Los");
        openButton.setToolTipText("Selektiertes Lesezeichen aufrufen");
        openButton.addActionListener(new OpenButtonListener(this));
        buttonPanel.add(openButton);
        // Four-by-four placeholder with generic titles. The row handlers cast the model to
        // BookmarkTableModel, so reload must have run before rows are opened or deleted.
        table.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Mouse presses on the table go to onTableMouse, which acts only on double left clicks.
        table.addMouseListener(new TableMouseListener(this));
        scrollPane.setViewportView(table);

        // assemble
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both parts span the full width; the table area prefers 400 by 275 pixels and takes any
        // extra height, while the button row keeps its preferred height below it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    // ---------------- event handlers ------------------
    void onOpenButton(ActionEvent evt) {
        openSelected();
    }

    final void onDoneButton(ActionEvent evt) {
        close();
    }

    final void onDeleteButton(ActionEvent evt) {
        // getSelectedRow gives -1 when no row is selected, so the button then does nothing.
        int rowNumber = table.getSelectedRow();
        if (rowNumber >= 0) {
            Bookmark bookmark = ((BookmarkTableModel) table.getModel()).getBookmark(rowNumber);
            // The row is deleted by its key, and the table is then reloaded from the database so
            // the list shows the stored state.
            new BookmarkDao().deleteBookmark(bookmark);
            reload();
        }
    }

    void onTableMouse(MouseEvent evt) {
        // Single clicks and other buttons are ignored; only a second left click opens the row.
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            openSelected();
        }
    }

    private void openSelected() {
        int rowNumber = table.getSelectedRow();
        if (rowNumber >= 0) {
            Bookmark bookmark = ((BookmarkTableModel) table.getModel()).getBookmark(rowNumber);
            // Handing the bookmark to the selection notifies its observers before the dialog
            // closes.
            selection.setSelected(bookmark);
            close();
        }
    }

    // ---------------- public methods ------------------
    /**
     * Close this bookmark panel. The dialog is hidden and disposed.
     */
    public void close() {
        // The instanceof test also rules out null, so close does nothing until a dialog is set.
        if (dialog instanceof JDialog) {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    // ---------------- getter and setter ------------------
    public JDialog getDialog() {
        return dialog;
    }

    public void setDialog(JDialog dialog) {
        this.dialog = dialog;
    }

    void setSelection(BookmarkSelection selection) {
        this.selection = selection;
    }

}
