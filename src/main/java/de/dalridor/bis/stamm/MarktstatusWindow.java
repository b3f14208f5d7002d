/*
 * Internal frame for maintaining market-status records: the rows loaded by MarketStatusQuery are
 * shown in a sortable table beside one name field. The navigation bar's property events arrive
 * through handleDataEvent and go on to bindDataTable, which calls back into findColumn, getLabel,
 * setColumnVisible and setEditing. findColumn runs an insert, update or delete stored procedure
 * whose parameter text comes from getLabel. setColumnVisible then mirrors the result in the table
 * model. Selecting a row copies its name into the field, and field changes reach propertyChange.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.MarketStatusQuery;
import de.dalridor.bis.query.SqlCommand;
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

public class MarktstatusWindow extends EditableInternalFrame
											         implements PropertyChangeListener
{
  private SqlCommand            sql;
  /**
   * Holds the loaded rows and column names, and later supplies the column count and value
   * conversion for rows built in fillRow.
   */
  private MarketStatusQuery     recordBuilder = new MarketStatusQuery();
  // Logger
  private static Logger logger;

  private Vector<Vector<String>> rows;
  private Vector<String>         columnNames;
  private AppConfig2          appContext;
  private VectorTableModel      tableModel;
  /**
   * Package-visible so that HeaderClickListener4 can re-sort through it.
   */
  SortableTableModel     sortableModel;
  private JScrollPane             scrollPane;
  private InteractivePanel        formPanel;
  private CustomLabel            label;
  private RecordNavigationPanel   navBar;

  AutoSizeTable      table;

  private FormattedInputField    nameField;

  public MarktstatusWindow()
	{
    // Results must be loaded before getRows and getColumnNames are read.
    recordBuilder.loadResults(); // data selection
    rows        = recordBuilder.getRows();
    columnNames = recordBuilder.getColumnNames();
    // Only column 1, the name, gets a readable header; columns 0 and 2 are later set to width 0 by
    // configureColumns.
    columnNames.setElementAt("Marktstatus", 1);
    tableModel = new VectorTableModel( rows, columnNames );
    appContext = AppConfig2.getInstance();
    sql        = new SqlCommand();
    logger     = Logger.getLogger(getClass().getName());

    // Attached to the inner model before it is wrapped, so events from the wrapped vector model
    // still reach onTableChanged.
    tableModel.addTableModelListener(new MarktstatusTableListener(this));
    sortableModel = new SortableTableModel( tableModel );

    initComponents();

    // pass the sortable model to the table
    table.setModel(sortableModel);
    // create a handler for sorting
    table.getTableHeader().addMouseListener(new HeaderClickListener4(this));
    bindListeners();
    // Runs after the sortable model is installed, so the navigation bar is bound to the real table
    // rather than the 4x4 placeholder from initComponents.
    navBar.getSelf().setTableModel(table);
    configureColumns();
    table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
    // The selection listener is already registered, so selecting row 0 goes through
    // TableSelectionListener into setEditing(true) and fills the name field; with no rows the
    // field stays empty.
    if (!rows.isEmpty()) table.selectFirstRow();
	}

	private void initComponents()
	{
		navBar = new RecordNavigationPanel();
		formPanel = new InteractivePanel();
		scrollPane = new JScrollPane();
		table = new AutoSizeTable();
		label = new CustomLabel();
		nameField = new FormattedInputField();

		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle("Marktstatus verwalten");

		navBar.setPrintVisible(false);
		navBar.setSearchVisible(false);
		navBar.addPropertyChangeListener(new PropertyForwarder3(this));
		getContentPane().add(navBar, "South");

		// Placeholder model only; the constructor replaces it with sortableModel right after
		// initComponents returns.
		table.setModel(new DefaultTableModel(
			new Object[][] {
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null}
			},
			new String[] {
				"Title 1", "Title 2", "Title 3", "Title 4"
			}
		));
		scrollPane.setViewportView(table);

		label.setText("Marktstatus:");

		// Length limits of 1 to 30 characters for the market-status name.
		nameField.setMaxLength(30);
		nameField.setMinLength(1);

		GroupLayout formPanelLayout = new GroupLayout(formPanel);
		formPanel.setLayout(formPanelLayout);
		formPanelLayout.setHorizontalGroup(
			formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(formPanelLayout.createSequentialGroup()
				.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(label, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nameField, GroupLayout.DEFAULT_SIZE, 237, 32767)
				.addContainerGap()
			)
		);


		formPanelLayout.setVerticalGroup(
			formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(scrollPane, GroupLayout.Alignment.TRAILING, -1, 342, 32767)
			.addGroup(formPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(label, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addComponent(nameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				)
				.addContainerGap(311, 32767)
			)
		);

		getContentPane().add(formPanel, "Center");

		pack();
	}

  void handleDataEvent(PropertyChangeEvent e)
  {
    // The event's new value carries the action name; a null new value would throw here.
    String action = e.getNewValue().toString();

    // requires appContext
    if (action.equals("dataClose"))
    {
      try
      {
        // Closes whichever frame is selected on the desktop pane; a veto is only logged at INFO
        // level.
        appContext.getDesktopPane().getSelectedFrame().setClosed(true);
      }
      catch (PropertyVetoException ex)
      {
        logger.log(Level.INFO, "Uncaught exception", ex);
      }
    }
    // Runs for every action, including right after a close request.
    bindDataTable(this, navBar, action, sortableModel, table, sql, rows);
  }

  @Override
  public int findColumn(String pAction)
  {
    // Stays 0 when the action is none of saveNew, save or delete; each of the three matched
    // actions calls its own procedure with getLabel's text and returns the key that queryKey
    // reports.
    int  key;
    key = 0;
    if (pAction.equalsIgnoreCase("saveNew"))
    {
      sql.setProcedureName("MARKTSTATUS_I");
      sql.setParameterList(getLabel(pAction));
      sql.buildSql("SP");
      key = sql.queryKey();
    }
    if (pAction.equalsIgnoreCase("save"))
    {
      sql.setProcedureName("MARKTSTATUS_U");
      sql.setParameterList(getLabel(pAction));
      sql.buildSql("SP");
      key = sql.queryKey();
    }
    if (pAction.equalsIgnoreCase("delete"))
    {
      sql.setProcedureName("MARKTSTATUS_D");
      sql.setParameterList(getLabel(pAction));
      sql.buildSql("SP");
      key = sql.queryKey();
    }
    return key;
  }

  @Override
  public String getLabel(String pAction)
  {
    String stringBuf;
    stringBuf = "";
    // single quotes in user text are doubled so they stay inside the SQL literal
    if (pAction.equalsIgnoreCase("delete"))
      stringBuf = table.getModel().getValueAt(table.getSelectedRow(),0).toString().trim();
    else if (pAction.equalsIgnoreCase("save"))
      stringBuf = table.getModel().getValueAt(table.getSelectedRow(),0).toString().trim() + "," +
                  "'" + nameField.getText().trim().replace("'", "''")+"'";
    else if (pAction.equalsIgnoreCase("saveNew"))
      stringBuf = "null,'" + nameField.getText().trim().replace("'", "''")+"'";
    return stringBuf;
  }

  @Override
  public void setColumnVisible(boolean pNewRow, int pKey)
  {
    Vector rowBuf;
    int         index;

    rowBuf = new Vector();
    rowBuf.setSize(recordBuilder.getColumnCount());
    // A new row is built from scratch, appended and selected; an edit instead reuses the existing
    // row vector and discards the blank one.
    if (pNewRow)
    {
      fillRow(rowBuf, pNewRow, pKey);
      sortableModel.addRow(rowBuf);
      table.selectLastRow();
    }
    else
    {
      // The last table column holds the row's position in rows, so the selected row maps to its
      // vector however the table is sorted.
      index = (Integer)table.getModel().getValueAt
        (table.getSelectedRow(),table.getColumnCount()-1);
      rowBuf = (Vector)rows.elementAt(index);
      fillRow(rowBuf, pNewRow, pKey);
      sortableModel.setRow(rowBuf, index);
    }
  }

  void fillRow(Vector pRowBuf, boolean pNewRow, int pKey)
  {

    // Only the name in column 1 is rewritten for an edit; key and position stay as they are.
    pRowBuf.setElementAt(recordBuilder.convertValue(nameField.getText().trim(),1),1);

    if (pNewRow)
    {
      pRowBuf.setElementAt(recordBuilder.convertValue(String.valueOf(pKey), 0), 0);
      // A new row gets the key returned by the procedure in column 0 and, in column 2, the count
      // of rows before it is added; setColumnVisible later reads that column back as the row's
      // index into rows.
      pRowBuf.setElementAt(recordBuilder.convertValue(String.valueOf(rows.size()), 2), 2);
    }
  }


  @Override
  public void setEditing(boolean pFlag)
  {
    if (pFlag)
    {
      // Loads the selected row's name into the field; false clears it, for example when no record
      // is being edited.
      nameField.setText(table.getModel().getValueAt(table.getSelectedRow(),1).toString().trim());
    }
    else
    {
      nameField.setText("");
    }
  }


  @Override
  public void setMessage(String pAction)
  {

  }

  /**
   * Registers the window so that every edit of the name field reaches propertyChange.
   */
  void bindListeners()
  {
    nameField.addValueChangeListener(this);
  }


  void configureColumns()
  {
    table.setColumnWidth(0, false, 0);
    table.setColumnWidth(1, true, 200);
    table.setColumnWidth(2, false, 0);
  }

  void onTableChanged(TableModelEvent e)
  {

  }


  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    // Once the form no longer differs from the stored record, restoreForm resets the form and
    // navigation bar.
    if (!hasChanges())
    	restoreForm(true, navBar);
  }
}
