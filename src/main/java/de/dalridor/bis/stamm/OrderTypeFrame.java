/*
 * Internal frame for maintaining order types, each with a code and a name. A sortable table lists
 * the rows from OrderTypeLookup, and two text fields edit the selected entry; the code field is
 * read-only until setEditable2 enables it. Navigation-bar actions arrive in handleDataEvent and go
 * with their key to the inherited bindDataTable. findColumn calls the insert, update or delete
 * procedure with quoted parameters from getLabel, and setColumnVisible mirrors the result into the
 * shared rows vector. Construction has to create the components before the model, column widths
 * and listeners are attached.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.OrderTypeLookup;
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

public class OrderTypeFrame extends EditableInternalFrame
    implements PropertyChangeListener
{
	/**
	 * Shared by all three procedure calls; name and parameters are replaced before each buildSql.
	 */
	private SqlCommand dataAccess;
	private OrderTypeLookup lookup = new OrderTypeLookup();
	private static Logger logger;
	/**
	 * Row vectors shared with tableModel; a row's last column holds its position here, which
	 * setColumnVisible uses as an index.
	 */
	private Vector rows;
	private Vector headers;
	private AppConfig2 appConfig;
	private VectorTableModel tableModel;
	/**
	 * Sorting wrapper that the table displays; package-visible so OrderTypeHeaderListener can sort
	 * it.
	 */
	SortableTableModel tableModelAdapter;

	private JScrollPane scrollPane;
	private InteractivePanel formPanel;
	private CustomLabel nameLabel;
	private CustomLabel codeLabel;
	private RecordNavigationPanel navigationBar;
	/**
	 * Package-visible for the header and selection listeners.
	 */
	AutoSizeTable table;
	private FormattedInputField nameField;
	private FormattedInputField codeField;

    
    public OrderTypeFrame()
    {
		// Loading must precede getRows and getColumnNames.
		lookup.loadResults();
		rows = lookup.getRows();
		headers = lookup.getColumnNames();
		// Columns 0 and 1 are the code and the name that setEditing copies into codeField and
		// nameField.
		headers.setElementAt("Nr.", 0);
		headers.setElementAt("Order-Typen", 1);
       	tableModel = new VectorTableModel(rows, headers);
		appConfig = AppConfig2.getInstance();
		dataAccess = new SqlCommand();
		// Static logger, reassigned each time a frame is constructed.
		logger = Logger.getLogger(this.getClass().getName());
    	// Attached to the underlying model, before the sorting adapter wraps it.
    	tableModel.addTableModelListener(new OrderTypeTableListener(this));
		tableModelAdapter = new SortableTableModel(tableModel);
		
		// Everything below dereferences table, navigationBar or the fields, which only exist after
		// this call.
		initComponents();
		
    	// Tabellenmodell an View binden
   	 	table.setModel(tableModelAdapter);
		// handle Table sort events
		table.getTableHeader().addMouseListener(new OrderTypeHeaderListener(this));
		// final initializations
		registerListeners();
		// Bind the navigation bar to the table.
		navigationBar.getSelf().setTableModel(table);
		// Needs the real model already bound. The selection listener is added after this, so the
		// first-row selection that follows fills both fields when rows is not empty.
		configureColumns();
		// Listen for row selection to set the corresponding record.
		table.getSelectionModel().addListSelectionListener(new OrderTypeSelectionListener(this));
		// display first record initially
		if (!rows.isEmpty()) table.selectFirstRow();
   	}
    
    
    private void initComponents() {//GEN-BEGIN:initComponents
        navigationBar = new RecordNavigationPanel();
        formPanel = new InteractivePanel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        codeLabel = new CustomLabel();
        codeField = new FormattedInputField();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();
  
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Order-Typen verwalten");
        navigationBar.setPrintVisible(false);
        navigationBar.setSearchVisible(false);
        // Navigation-bar property changes go to handleDataEvent.
        navigationBar.addPropertyChangeListener(new OrderTypePropertyListener(this));
        getContentPane().add(navigationBar, java.awt.BorderLayout.SOUTH);
  
        // Placeholder four-column model; the constructor swaps in tableModelAdapter.
        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
  
        scrollPane.setViewportView(table);
  
        codeLabel.setText("Nr.:");
        // The code field starts read-only; setEditable2 switches it.
        codeField.setEditable(false);
        nameLabel.setText("Bezeichnung:");
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(codeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(codeField, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE))
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(codeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(88, Short.MAX_VALUE))
        );
        getContentPane().add(formPanel, java.awt.BorderLayout.CENTER);
  
        pack();
    }//GEN-END:initComponents
    
    
	void handleDataEvent(PropertyChangeEvent evt)
	{
		// The key is the event's new value as text, so a non-null new value is required.
		String key = evt.getNewValue().toString();
		// No early return after dataClose: the key is still handed to bindDataTable afterwards.
		if (key.equals("dataClose"))
		{ // close frame
        	try { // close the selected frame
				// Closes the desktop's currently selected internal frame; a veto is only logged.
				appConfig.getDesktopPane().getSelectedFrame().setClosed(true);
			} catch (PropertyVetoException e)
			{
				logger.log(Level.INFO,"Uncaught exception",e);	
			}
		} 

		// Der eigentliche Fall für das Binden von navigationBar und Table:
		bindDataTable(this,navigationBar,key,tableModelAdapter,table,dataAccess,rows);
	}
    
    
	// fuehrt die zur Aktion passende Prozedur aus und liefert deren Ergebnis
	@Override
	public int findColumn(String key)
	{
		int resultInsert=0; // rueckgabe des primärschlüssels bei INSERT
		// Compared ignoring case; at most one branch runs, and any other key returns 0 without a
		// database call.
		if (key.equalsIgnoreCase("saveNew"))
		{
			// Insert procedure, e.g. with parameters 'A1','Eilauftrag'; queryKey supplies the
			// return value.
			dataAccess.setProcedureName("ORDERTYP_I");
			dataAccess.setParameterList(getLabel(key));
			dataAccess.buildSql("SP");
			resultInsert=dataAccess.queryKey();
		}
		if (key.equalsIgnoreCase("save"))
		{
			// Update procedure; same two parameters, taken from the form fields.
			dataAccess.setProcedureName("ORDERTYP_U");
			dataAccess.setParameterList(getLabel(key));
			dataAccess.buildSql("SP");
			resultInsert=dataAccess.queryKey();
		}
		if (key.equalsIgnoreCase("delete"))
		{
			// Delete procedure; only the quoted code is passed.
			dataAccess.setProcedureName("ORDERTYP_D");
			dataAccess.setParameterList(getLabel(key));
			dataAccess.buildSql("SP");
			resultInsert=dataAccess.queryKey();
		}
		return resultInsert;
	}
	
	
	@Override
	public String getLabel(String key)
	{
		// Initial value; every path below overwrites it.
		String result="";
		if (key.equalsIgnoreCase("delete"))
		{
			// Delete needs only the code; it comes from codeField, not from the table, so the
			// field must hold the selected row's code.
			result = quoteLiteral(codeField.getText().trim());
		} else // für beide Fälle (update/insert) identisch
		{
			// Every key other than delete, not only save and saveNew, builds code,name; code A1
			// and name "Kunde's" give 'A1','Kunde''s'.
			result = quoteLiteral(codeField.getText().trim())+","
			   +quoteLiteral(nameField.getText().trim()); 
		}
		return result;
	}


	private static String quoteLiteral(String value)
	{
		// Doubles each single quote and wraps the result in quotes: O'K becomes 'O''K', and an
		// empty string becomes ''.
		return "'" + value.replace("'", "''") + "'";
	}


	void fillRowValues(Vector row, boolean isNew, int item) 
	{
		// The name column is rewritten for new and changed rows; convertValue gets the column
		// index with the text.
		row.setElementAt(lookup.convertValue(nameField.getText().trim(), 1), 1);
	    if (isNew)
	    {
			// A new row takes its code from codeField; item is not used in this method.
			row.setElementAt(lookup.convertValue(codeField.getText().trim(), 0), 0); 
			// Stores rows.size() before the row is added: with 3 rows it stores 3, the next index
			// in rows, which setColumnVisible reads back later.
			row.setElementAt(lookup.convertValue(String.valueOf(rows.size()), 2), 2); 
	    }
	}


	@Override
	public void setColumnVisible(boolean isNew, int item) 
	{
		Vector row = new Vector();
		// Sized to the lookup's column count so setElementAt on indices 0 to 2 does not throw.
		row.setSize(lookup.getColumnCount());
		// insert editable data for new record
		if (isNew) // new record added: select last row
		{
			// Both fields feed the new row; selecting the last row then reloads it into the form
			// via the selection listener.
			fillRowValues(row, isNew, item);
			tableModelAdapter.addRow(row);
			table.selectLastRow();
		} else
		{  // update current item
			// Uses the stored position from the last column rather than the view row, which
			// changes under sorting.
			int index = ((Integer)table.getModel().getValueAt(table.getSelectedRow(),table.getColumnCount()-1))
				.intValue(); // vector index
			// Edits the existing row vector in place, so rows already holds the new name before
			// updateRow.
			row = (Vector)rows.elementAt(index);
			fillRowValues(row, isNew, item);
			tableModelAdapter.updateRow(row,index);
		}
	}
	
	
	@Override
	public void setEditing(boolean isEditing)
	{
		if (isEditing)
		{
			// Needs a selected row; both columns are copied trimmed.
			codeField.setText(table.getModel().getValueAt(table.getSelectedRow(),0).toString().trim());
			nameField.setText(table.getModel().getValueAt(table.getSelectedRow(),1).toString().trim());
		} else
		{
			// Clearing both fields prepares the form for an empty record.
			codeField.setText("");
			nameField.setText("");
		}
	}

		
	@Override
	public void setMessage(String str) 
	{
		// "new" focuses the code field, "change" the name field; any other message does nothing.
		if (str.equalsIgnoreCase("new")) codeField.requestFocus();
			else if (str.equalsIgnoreCase("change")) nameField.requestFocus();
	}
	
	
	// toggles whether the key field can be edited
	@Override
	public void setEditable2(boolean value) 
	{
		// Decides whether the code, the key column, can be typed into.
		codeField.setEditable(value);
	}
	
	
	void registerListeners() 
	{
		// Both fields report their value changes to this frame.
		codeField.addValueChangeListener(this);
		nameField.addValueChangeListener(this);
	}
	
	
	void configureColumns() 
	{
		// Code and name columns both get true and 100; column 2 gets false and 0.
		table.setColumnWidth(0, true,100);
		table.setColumnWidth(1, true, 100);
		table.setColumnWidth(2, false,0);
	}

	
	/**
	 * Target of OrderTypeTableListener; the body is empty, so model events have no effect here.
	 */
	void onTableChanged(TableModelEvent e) 
	{
	}
	
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// restoreForm runs only while hasChanges() is false.
		if (!hasChanges()) restoreForm(true,navigationBar);
	}
}
