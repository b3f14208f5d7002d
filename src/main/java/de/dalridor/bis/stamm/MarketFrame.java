/*
 * Maintains the list of markets, one name per row, in an internal frame: a table and a single name
 * field above the navigation toolbar. The constructor loads MarketQuery rows into a
 * VectorTableModel wrapped by a SortableTableModel and attaches the Market* listener classes to
 * the header, selection, model and toolbar. Selecting a row copies its name into the field.
 * Toolbar actions go through handlePropertyChange to the inherited bindDataTable, while
 * findColumn, getLabel and setColumnVisible run the MARKT procedures and update the rows. Column 0
 * holds the key, 1 the name and 2 the row's index in rows.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.query.MarketQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class MarketFrame extends EditableInternalFrame
  implements PropertyChangeListener
{
  private SqlCommand database;
  /**
   * Provides the rows, column names, column count and per-column value conversion.
   */
  private MarketQuery marketData = new MarketQuery();

  /**
   * Static, yet assigned again by each constructor call, so all instances share whichever logger
   * was set last.
   */
  private static Logger logger;
  /**
   * Shared with the table model and indexed directly by setColumnVisible.
   */
  private Vector rows;
  private Vector columnNames;
  private AppConfig2 desktop;
  private VectorTableModel tableModel;
  SortableTableModel sortableModel;
  private JScrollPane scrollPane;
  private InteractivePanel formPanel;
  private CustomLabel nameLabel;
  private RecordNavigationPanel toolbar;
  AutoSizeTable table;
  private FormattedInputField nameField;

  /**
   * The query loads before rows and names are read, and header 1 is renamed before the model is
   * built. The table exists only after initComponents, so setModel, the header listener,
   * bindFields and column setup follow that call.
   */
  public MarketFrame()
  {
    this.marketData.loadResults();
    this.rows = this.marketData.getRows();
    this.columnNames = this.marketData.getColumnNames();
    this.columnNames.setElementAt("Märkte", 1);

    this.tableModel = new VectorTableModel(this.rows, this.columnNames);
    this.desktop = AppConfig2.getInstance();
    this.database = new SqlCommand();
    logger = Logger.getLogger(getClass().getName());

    this.tableModel.addTableModelListener(new MarketTableListener(this));
    this.sortableModel = new SortableTableModel(this.tableModel);

    initComponents();

    this.table.setModel(this.sortableModel);

    this.table.getTableHeader().addMouseListener(new MarketHeaderListener(this));

    bindFields();

    this.toolbar.getSelf().setTableModel(this.table);

    configureColumns();

    // Registered before selectFirstRow so the first selection already fills the name field.
    this.table.getSelectionModel().addListSelectionListener(new MarketSelectionListener(this));

    if (!this.rows.isEmpty())
      this.table.selectFirstRow();
  }

  /**
   * Places the toolbar at the bottom and the form panel in the center of the content pane, then
   * packs the frame.
   */
  private void initComponents()
  {
    this.toolbar = new RecordNavigationPanel();
    this.formPanel = new InteractivePanel();
    this.scrollPane = new JScrollPane();
    this.table = new AutoSizeTable();
    this.nameLabel = new CustomLabel();
    this.nameField = new FormattedInputField();

    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Märkte verwalten");

    this.toolbar.setPrintVisible(false);
    this.toolbar.setSearchVisible(false);
    this.toolbar.addPropertyChangeListener(new MarketPropertyListener(this));
    // South and Center are BorderLayout positions, the default layout of an internal frame's
    // content pane.
    getContentPane().add(this.toolbar, "South");

    // This placeholder with four empty rows is replaced by sortableModel in the constructor.
    this.table.setModel(new DefaultTableModel(
      new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, 
      new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
    this.scrollPane.setViewportView(this.table);

    this.nameLabel.setText("Markt:");

    // Market names must be 1 to 30 characters long.
    this.nameField.setMaxLength(30);
    this.nameField.setMinLength(1);

    GroupLayout formPanelLayout = new GroupLayout(this.formPanel);
    this.formPanel.setLayout(formPanelLayout);
    // Here -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is the maximum. The table stays 214
    // wide, and the name field prefers 267 and takes any extra width.
    formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(formPanelLayout.createSequentialGroup()
      .addComponent(this.scrollPane, -2, 214, -2)
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(this.nameLabel, -2, -1, -2)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(this.nameField, -1, 267, 32767)
      .addContainerGap()));

    formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.scrollPane, GroupLayout.Alignment.TRAILING, -1, 342, 32767).addGroup(formPanelLayout.createSequentialGroup()
      .addContainerGap()
      .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(this.nameLabel, -2, -1, -2)
      .addComponent(this.nameField, -2, -1, -2))
      .addContainerGap(311, 32767)));

    getContentPane().add(this.formPanel, "Center");

    pack();
  }

  /**
   * The event's new value names the action and must not be null. The action dataClose closes the
   * desktop's selected frame and logs a veto at INFO. Every action, dataClose included, then goes
   * to bindDataTable.
   */
  void handlePropertyChange(PropertyChangeEvent evt) {
    String prop = evt.getNewValue().toString();
    if (prop.equals("dataClose"))
      try
      {
        this.desktop.getDesktopPane().getSelectedFrame().setClosed(true);
      } catch (PropertyVetoException e) {
        logger.log(Level.INFO, "Uncaught exception", e);
      }
    bindDataTable(this, this.toolbar, prop, this.sortableModel, this.table, this.database, this.rows);
  }

  /**
   * Maps saveNew, save and delete, matched ignoring case, to MARKT_I, MARKT_U and MARKT_D. Each
   * procedure gets getLabel's list for the same action. The method returns queryKey's result, or 0
   * for any other action.
   */
  @Override
  public int findColumn(String index) {
    int key = 0;
    if (index.equalsIgnoreCase("saveNew"))
    {
      this.database.setProcedureName("MARKT_I");
      this.database.setParameterList(getLabel(index));
      this.database.buildSql("SP");
      key = this.database.queryKey();
    }
    if (index.equalsIgnoreCase("save"))
    {
      this.database.setProcedureName("MARKT_U");
      this.database.setParameterList(getLabel(index));
      this.database.buildSql("SP");
      key = this.database.queryKey();
    }
    if (index.equalsIgnoreCase("delete"))
    {
      this.database.setProcedureName("MARKT_D");
      this.database.setParameterList(getLabel(index));
      this.database.buildSql("SP");
      key = this.database.queryKey();
    }

    return key;
  }

  /**
   * Delete passes the key from column 0 of the selected row. For save, key 4 and name Nord'markt
   * give 4,'Nord''markt', with the quote doubled inside the literal. For saveNew the key is
   * replaced by null. Any other action gives an empty string.
   */
  @Override
  public String getLabel(String query)
  {
    String label = "";
    if (query.equalsIgnoreCase("delete"))
    {
      label = this.table.getModel().getValueAt(this.table.getSelectedRow(), 0).toString().trim();
    }
    else
      if (query.equalsIgnoreCase("save"))
      {
        label = this.table.getModel().getValueAt(this.table.getSelectedRow(), 0).toString().trim() + "," + 
          "'" + this.nameField.getText().trim().replace("'", "''") + "'";
      }
      else
        if (query.equalsIgnoreCase("saveNew"))
        {
          label = "null," + 
            "'" + this.nameField.getText().trim().replace("'", "''") + "'";
        }

    return label;
  }

  /**
   * When isEditMode is true, a new row of the query's column count is filled, appended and
   * selected. Otherwise the index stored in the last column finds the row's vector in rows, which
   * is refilled in place and passed to updateRow.
   */
  @Override
  public void setColumnVisible(boolean isEditMode, int key)
  {
    Vector row = new Vector();
    row.setSize(this.marketData.getColumnCount());
    if (isEditMode)
    {
      fillRow(row, isEditMode, key);
      this.sortableModel.addRow(row);
      this.table.selectLastRow();
    }
    else
    {
      // the last column holds the row's index in rows
      int rowKey = ((Integer)this.table.getModel().getValueAt(
        this.table.getSelectedRow(), 
        this.table.getColumnCount() - 1)).intValue();

      // The rows entry itself is changed, so rows already holds the new name before updateRow is
      // called.
      row = (Vector)this.rows.elementAt(rowKey);
      fillRow(row, isEditMode, key);
      this.sortableModel.updateRow(row, rowKey);
    }
  }

  /**
   * Column 1 always gets the trimmed, converted name. New rows also get the key in column 0 and
   * the size of rows in column 2, read before addRow; with rows 0 to 4 present, that value is 5.
   */
  void fillRow(Vector row, boolean isEditMode, int key)
  {
    row.setElementAt(this.marketData.convertValue(this.nameField.getText().trim(), 1), 1);
    if (isEditMode)
    {
      row.setElementAt(this.marketData.convertValue(String.valueOf(key), 0), 0);

      row.setElementAt(this.marketData.convertValue(String.valueOf(this.rows.size()), 2), 2);
    }
  }

  /**
   * When isEditing is true, the name in column 1 of the selected row is copied into the field, so
   * a row must be selected; when false, the field is cleared.
   */
  @Override
  public void setEditing(boolean isEditing) {
    if (isEditing)
    {
      this.nameField.setText(this.table.getModel().getValueAt(this.table.getSelectedRow(), 1).toString().trim());
    }
    else
      this.nameField.setText("");
  }

  /**
   * The hint is not used, and nothing is shown or focused.
   */
  @Override
  public void setMessage(String hint)
  {
  }

  /**
   * Registers this frame for the name field's value changes, which reach propertyChange.
   */
  void bindFields()
  {
    this.nameField.addValueChangeListener(this);
  }

  /**
   * The key column 0 and the row-index column 2 get width 0 with false; the name column gets true
   * and width 200.
   */
  void configureColumns()
  {
    this.table.setColumnWidth(0, false, 0);
    this.table.setColumnWidth(1, true, 200);
    this.table.setColumnWidth(2, false, 0);
  }

  /**
   * MarketTableListener calls this for each change event of tableModel; nothing here acts on the
   * event.
   */
  void onTableChanged(TableModelEvent e)
  {
  }

  /**
   * When a name edit arrives and hasChanges returns false, restoreForm is called with true and the
   * toolbar.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (!hasChanges())
      restoreForm(true, this.toolbar);
  }
}
