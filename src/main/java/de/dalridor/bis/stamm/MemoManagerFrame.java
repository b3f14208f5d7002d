/*
 * Memo editor that loads all memos through MemoQuery into a Vector-backed table model, wrapped in
 * a sortable model; selecting a row copies its title, text and category into the form. Toolbar
 * property changes go to handlePropertyChange, which closes the selected frame on dataClose and
 * otherwise hands the event to bindDataTable. The overridden findColumn writes the form to the
 * database through a stored procedure and returns the key, and setColumnVisible mirrors the saved
 * values into the table. The rows vector is shared by the query, the table model and the update
 * code, and its last column holds each row's position in it.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.lookup.MemoKatLookup;
import de.dalridor.bis.query.MemoQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Verwaltung der Memos. Spalten: Schlüssel, Titel, Text, Kategorie und der Zeilenindex.
 */
public class MemoManagerFrame extends EditableInternalFrame implements PropertyChangeListener {
  private SqlCommand database;
  private MemoQuery memoData = new MemoQuery();
  /**
   * Static, but reassigned by every constructor call.
   */
  private static Logger logger;
  /**
   * Same vector the table model is built on; column 4 of each row is that row's index here.
   */
  private Vector rows;
  private Vector columnNames;
  private AppConfig2 desktop;
  private VectorTableModel tableModel;
  /**
   * Wraps tableModel and is the model set on the table, so sorting, adding and updating all go
   * through it.
   */
  SortableTableModel sortableModel;
  AutoSizeTable table;
  private JScrollPane scrollPane;
  private JScrollPane textScrollPane;
  private InteractivePanel formPanel;
  private RecordNavigationPanel toolbar;
  private CustomLabel titleLabel;
  private CustomLabel categoryLabel;
  private CustomLabel textLabel;
  private FormattedInputField titleField;
  private DbComboBox categoryCombo;
  private InteractiveTextArea textArea;

  public MemoManagerFrame() {
    // Results must be loaded before rows and column names are read.
    memoData.loadResults();
    rows = memoData.getRows();
    columnNames = memoData.getColumnNames();
    // Renames headers 1 and 3 in place, so the query needs at least four columns.
    columnNames.setElementAt("Memo", 1);
    columnNames.setElementAt("Kategorie", 3);

    tableModel = new VectorTableModel(rows, columnNames);
    desktop = AppConfig2.getInstance();
    database = new SqlCommand();
    logger = Logger.getLogger(getClass().getName());
    sortableModel = new SortableTableModel(tableModel);

    initComponents();

    // Filled only after initComponents, which creates the combo box.
    categoryCombo.setSource(new MemoKatLookup().getResultSet());
    categoryCombo.fillItems();

    table.setModel(sortableModel);
    table.getTableHeader().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Converts the clicked view column to the model index, so sorting hits the right column
        // even after the user moves columns.
        int index = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
        sortableModel.sortByColumn(index);
        table.repaint();
      }
    });

    // Any edit in the three form fields reports to propertyChange below.
    titleField.addValueChangeListener(this);
    categoryCombo.addValueChangeListener(this);
    textArea.addChangeListener(this);

    toolbar.getSelf().setTableModel(table);
    configureColumns();

    // A new selection loads the form; losing the selection (row -1) leaves the form as it is.
    table.getSelectionModel().addListSelectionListener(e -> {
      if (table.getSelectedRow() >= 0)
        setEditing(true);
    });
    // With no memos, no row is selected and the form stays empty.
    if (!rows.isEmpty())
      table.selectFirstRow();
  }

  private void initComponents() {
    toolbar = new RecordNavigationPanel();
    formPanel = new InteractivePanel();
    scrollPane = new JScrollPane();
    textScrollPane = new JScrollPane();
    table = new AutoSizeTable();
    titleLabel = new CustomLabel();
    categoryLabel = new CustomLabel();
    textLabel = new CustomLabel();
    titleField = new FormattedInputField();
    categoryCombo = new DbComboBox();
    textArea = new InteractiveTextArea();

    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Memo-Verwaltung");

    // Print and search are hidden; only the record actions stay on the toolbar.
    toolbar.setPrintVisible(false);
    toolbar.setSearchVisible(false);
    toolbar.addPropertyChangeListener(e -> handlePropertyChange(e));
    getContentPane().add(toolbar, "South");

    scrollPane.setViewportView(table);

    titleLabel.setText("Memo:");
    categoryLabel.setText("Kategorie:");
    textLabel.setText("Text:");

    // The title must be 1 to 200 characters long.
    titleField.setMaxLength(200);
    titleField.setMinLength(1);

    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textScrollPane.setViewportView(textArea);

    GroupLayout layout = new GroupLayout(formPanel);
    formPanel.setLayout(layout);
    // Here -2 is GroupLayout.PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is Short.MAX_VALUE: the
    // table keeps its preferred 260 pixels wide, and only the field column grows.
    layout.setHorizontalGroup(layout.createSequentialGroup()
      .addComponent(scrollPane, -2, 260, -2)
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(titleLabel)
        .addComponent(categoryLabel)
        .addComponent(textLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(titleField, -1, 400, 32767)
        .addComponent(categoryCombo, -1, 400, 32767)
        .addComponent(textScrollPane, -1, 400, 32767))
      .addContainerGap());
    // The table takes the full height, while the text area takes whatever height the title and
    // category rows leave.
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(scrollPane, -1, 500, 32767)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(titleLabel)
          .addComponent(titleField, -2, -1, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(categoryLabel)
          .addComponent(categoryCombo, -2, -1, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(textLabel)
          .addComponent(textScrollPane, -1, 400, 32767))
        .addContainerGap()));

    getContentPane().add(formPanel, "Center");

    // Set before pack, so pack sizes the frame to 800 by 600.
    setPreferredSize(new Dimension(800, 600));
    pack();
  }

  void handlePropertyChange(PropertyChangeEvent evt) {
    // The toolbar's new value is the action name, compared as a string.
    String prop = evt.getNewValue().toString();
    if (prop.equals("dataClose"))
      try {
        // Closes whichever internal frame the desktop has selected; a veto is only logged at INFO
        // level.
        desktop.getDesktopPane().getSelectedFrame().setClosed(true);
      } catch (PropertyVetoException e) {
        logger.log(Level.INFO, "Uncaught exception", e);
      }
    // Runs for every action, dataClose included.
    bindDataTable(this, toolbar, prop, sortableModel, table, database, rows);
  }

  /**
   * Runs MEMOS_I, MEMOS_U or MEMOS_D and returns its key; 0 (error) for other actions or a memo
   * without title.
   */
  @Override
  public int findColumn(String action) {
    // Action names are compared ignoring case.
    boolean isNew = action.equalsIgnoreCase("saveNew");
    boolean isDelete = action.equalsIgnoreCase("delete");
    if (!isNew && !isDelete && !action.equalsIgnoreCase("save"))
      return 0;
    // The title check is skipped for delete, which needs only the key.
    if (!isDelete && titleField.getText().trim().isEmpty())
      return 0;

    // Delete passes only the key; insert and update pass key, title, text and category.
    String sql = isDelete ? "select nKey from MEMOS_D(?)"
      : "select nKey from " + (isNew ? "MEMOS_I" : "MEMOS_U") + "(?,?,?,?)";
    int key = 0;
    try (PreparedStatement ps = desktop.getOmConnection().prepareStatement(sql)) {
      // New memos pass a NULL key; save and delete read column 0 of the selected row, so a row
      // must be selected for them.
      if (isNew)
        ps.setNull(1, Types.INTEGER);
      else
        ps.setInt(1, ((Integer) table.getModel().getValueAt(table.getSelectedRow(), 0)).intValue());
      if (!isDelete) {
        ps.setString(2, titleField.getText().trim());
        ps.setString(3, textArea.getText());
        String category = categoryCombo.getSelectedKeyText().trim();
        // An empty category is stored as SQL NULL; for example, saving title Idee with no category
        // calls MEMOS_U(key, Idee, text, NULL).
        ps.setString(4, category.isEmpty() ? null : category);
      }
      // Only the first result row is read; no row, or an SQLException, leaves the key at 0.
      try (ResultSet rs = ps.executeQuery()) {
        if (rs.next())
          key = rs.getInt(1);
      }
    } catch (SQLException ex) {
      logger.log(Level.SEVERE, "SQL-Exception in " + sql, ex);
    }
    return key;
  }

  /**
   * A new record is appended and selected; otherwise the row found through the index in its last
   * column is rewritten in place.
   */
  @Override
  public void setColumnVisible(boolean isNew, int key) {
    Vector row = new Vector();
    // Sized to the column count first, because Vector.setElementAt only replaces existing
    // positions.
    row.setSize(memoData.getColumnCount());
    if (isNew) {
      fillRow(row, true, key);
      sortableModel.addRow(row);
      table.selectLastRow();
    } else {
      // The last column holds the index into rows, which stays correct after sorting: if the
      // selected row shows index 7, rows.elementAt(7) is edited in place.
      int rowKey = ((Integer) table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount() - 1)).intValue();
      row = (Vector) rows.elementAt(rowKey);
      fillRow(row, false, key);
      sortableModel.updateRow(row, rowKey);
    }
  }

  /**
   * Each value goes through convertValue with its column index; for existing rows the key and
   * index columns are left as they are.
   */
  void fillRow(Vector row, boolean isNew, int key) {
    String category = categoryCombo.getSelectedKeyText().trim();
    row.setElementAt(memoData.convertValue(titleField.getText().trim(), 1), 1);
    row.setElementAt(memoData.convertValue(textArea.getText(), 2), 2);
    row.setElementAt(category.isEmpty() ? null : memoData.convertValue(category, 3), 3);
    if (isNew) {
      row.setElementAt(memoData.convertValue(String.valueOf(key), 0), 0);
      // rows.size() is read before the row is added, so with 12 memos the new row gets index 12,
      // the next free position in rows.
      row.setElementAt(memoData.convertValue(String.valueOf(rows.size()), 4), 4);
    }
  }

  @Override
  public void setEditing(boolean isEditing) {
    if (isEditing) {
      // Reads through the sortable model at the selected row; a missing text becomes an empty
      // string.
      int row = table.getSelectedRow();
      Object text = table.getModel().getValueAt(row, 2);
      titleField.setText(table.getModel().getValueAt(row, 1).toString().trim());
      textArea.setText(text == null ? "" : text.toString());
      categoryCombo.selectByKey(table.getModel().getValueAt(row, 3));
    } else {
      // Clearing empties all three fields and selects no category.
      titleField.setText("");
      textArea.setText("");
      categoryCombo.selectByKey(null);
    }
  }

  @Override
  public void setMessage(String hint) {
    // Focus moves to the title only for new and change hints, compared ignoring case; other hints
    // are ignored.
    if (hint.equalsIgnoreCase("new") || hint.equalsIgnoreCase("change"))
      titleField.requestFocus();
  }

  /**
   * Only title (150) and category (100) get a width with the flag true; key, text and index get
   * width 0 with the flag false.
   */
  void configureColumns() {
    table.setColumnWidth(0, false, 0);
    table.setColumnWidth(1, true, 150);
    table.setColumnWidth(2, false, 0);
    table.setColumnWidth(3, true, 100);
    table.setColumnWidth(4, false, 0);
  }

  /**
   * Called by the form fields: with no pending changes, the form and toolbar are restored.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // While changes are pending, nothing happens here.
    if (!hasChanges())
      restoreForm(true, toolbar);
  }
}
