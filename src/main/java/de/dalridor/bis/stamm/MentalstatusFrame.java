/*
 * Internal frame for maintaining mental-status entries. A sortable table on the left lists the
 * rows loaded by MentalStatusLookup, and one text field on the right edits the text of the
 * selected entry. Selecting a row copies its text into the field. Navigation-bar actions arrive as
 * property changes in handleDataEvent and are handed with their action key to the inherited
 * bindDataTable. findColumn runs the matching insert, update or delete procedure with parameters
 * from getLabel, and setColumnVisible mirrors the outcome into the shared rows vector. The
 * constructor must build the components before it binds the model, widths and listeners.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.MentalStatusLookup;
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

public class MentalstatusFrame extends EditableInternalFrame
    implements PropertyChangeListener
{
	/**
	 * Reused for every procedure call: procedure name and parameter list are overwritten before
	 * each buildSql, so one call has to finish before the next is set up.
	 */
	private SqlCommand dataAccess;
	private MentalStatusLookup lookup = new MentalStatusLookup();
	private static Logger logger;
	/**
	 * Row vectors shared with tableModel; setColumnVisible indexes into this vector with the
	 * number kept in a row's last column, so positions here must match those stored numbers.
	 */
	private Vector rows;
	private Vector headers;
	private AppConfig2 appConfig;
	private VectorTableModel tableModel;
	/**
	 * The model the table really shows, a sorting wrapper around tableModel; package-visible so
	 * MentalstatusHeaderListener can sort it.
	 */
	SortableTableModel tableModelAdapter;

	private JScrollPane scrollPane;
	private InteractivePanel formPanel;
	private CustomLabel label;
	private RecordNavigationPanel navigationBar;
	/**
	 * Package-visible so the header and selection listeners can read its selection and columns.
	 */
	AutoSizeTable table;
	private FormattedInputField inputField;

    
    public MentalstatusFrame()
    {
		// Must run before getRows and getColumnNames so both return the loaded result.
		lookup.loadResults();
		rows = lookup.getRows();
		headers = lookup.getColumnNames();
		// Element 1 is the text column that setEditing copies into inputField.
		headers.setElementAt("Mentalstatus", 1);
       	tableModel = new VectorTableModel(rows, headers);
		appConfig = AppConfig2.getInstance();
		dataAccess = new SqlCommand();
		// The logger is static but assigned on every construction; all instances share it.
		logger = Logger.getLogger(this.getClass().getName());
    	// Registered on the underlying model, not on the sorting adapter wrapped around it next.
    	tableModel.addTableModelListener(new MentalstatusTableListener(this));
		tableModelAdapter = new SortableTableModel(tableModel);
		
		// Creates table, navigationBar and inputField; every following statement dereferences
		// them, so this call has to come first.
		initComponents();
		
    	// Tabellenmodell an View binden
   	 	table.setModel(tableModelAdapter);
		// handle Table sort events
		table.getTableHeader().addMouseListener(new MentalstatusHeaderListener(this));
		// final initializations
		registerListeners();
		//Bind the navigation bar to the table.
		navigationBar.getSelf().setTableModel(table);
		// Runs after the real model is bound, so widths apply to its columns and not to the
		// placeholder. The selection listener is added after this, so the initial selectFirstRow
		// (skipped when rows is empty) already fills inputField.
		configureColumns();
		//Listen for row selection to set the corresponding record.
		table.getSelectionModel().addListSelectionListener(new MentalstatusSelectionListener(this));
		// display first record initially
		if (!rows.isEmpty()) table.selectFirstRow();
   	}
    
    
    private void initComponents() {//GEN-BEGIN:initComponents
        navigationBar = new RecordNavigationPanel();
        formPanel = new InteractivePanel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        label = new CustomLabel();
        inputField = new FormattedInputField();
  
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Mentalstatus verwalten");
        navigationBar.setPrintVisible(false);
        navigationBar.setSearchVisible(false);
        // Every property change of the navigation bar is routed to handleDataEvent.
        navigationBar.addPropertyChangeListener(new MentalstatusPropertyListener(this));
        getContentPane().add(navigationBar, java.awt.BorderLayout.SOUTH);
  
        // Four-column placeholder model; the constructor replaces it with tableModelAdapter right
        // after this method returns.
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
  
        label.setText("Mentalstatus:");
        // Input must be 1 to 30 characters long.
        inputField.setMaxLength(30);
        inputField.setMinLength(1);
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(inputField, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(311, Short.MAX_VALUE))
        );
        getContentPane().add(formPanel, java.awt.BorderLayout.CENTER);
  
        pack();
    }//GEN-END:initComponents
    
    
	void handleDataEvent(PropertyChangeEvent evt)
	{
		// The action key is the event's new value as text, so events must carry a non-null new
		// value.
		String key = evt.getNewValue().toString();
		// dataClose does not return early: after the close attempt this key still reaches
		// bindDataTable, like every other key.
		if (key.equals("dataClose"))
		{ // close frame
        	try { // close the selected frame
				// Closes whichever internal frame the shared desktop has selected; a veto is only
				// logged at INFO level.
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
		// Keys are compared ignoring case. At most one of the three blocks can match, and any
		// other key makes no database call and returns 0.
		if (key.equalsIgnoreCase("saveNew"))
		{
			// Insert procedure; with text "ruhig" getLabel supplies null,'ruhig', and the key from
			// queryKey becomes the return value.
			dataAccess.setProcedureName("MENTALSTATUS_I");
			dataAccess.setParameterList(getLabel(key)) ;
			dataAccess.buildSql("SP");
			resultInsert=dataAccess.queryKey();
		}
		if (key.equalsIgnoreCase("save"))
		{
			// Update procedure; parameters are the selected row's key and the new text.
			dataAccess.setProcedureName("MENTALSTATUS_U");
			dataAccess.setParameterList(getLabel(key));
			dataAccess.buildSql("SP");
			resultInsert=dataAccess.queryKey();
		}
		if (key.equalsIgnoreCase("delete"))
		{
			// Delete procedure; the only parameter is the selected row's key.
			dataAccess.setProcedureName("MENTALSTATUS_D");
			dataAccess.setParameterList(getLabel(key));
			dataAccess.buildSql("SP");
			resultInsert=dataAccess.queryKey();
		}
		return resultInsert;
	}
	
	
	@Override
	public String getLabel(String key)
	{
		// An unrecognized key yields an empty parameter list.
		String result="";
		if (key.equalsIgnoreCase("delete"))
		{
			// Needs a selected row; the key is column 0 of that row, trimmed and not quoted.
			result = table.getModel().getValueAt(table.getSelectedRow(),0).toString().trim();
		} else if (key.equalsIgnoreCase("save"))
		{
			// With key 7 and text "Don't" this builds 7,'Don''t', since each single quote is
			// doubled inside the literal.
			result = table.getModel().getValueAt(table.getSelectedRow(),0).toString().trim()+","
			    +"'"+inputField.getText().trim().replace("'", "''")+"'"; 
		} else if (key.equalsIgnoreCase("saveNew"))
		{
			// A new record has no key yet, so the literal null takes its place, e.g. null,'ruhig'.
			result = "null"+","
			+"'"+inputField.getText().trim().replace("'", "''")+"'"; 
		}
		return result;
	}


	void fillRowValues(Vector row, boolean isNew, int item) 
	{
		// The text column is rewritten for both new and changed rows; convertValue receives the
		// column index with the text.
		row.setElementAt(lookup.convertValue(inputField.getText().trim(), 1), 1);
	    if (isNew)
	    {
			// A new row's key column comes from item.
			row.setElementAt(lookup.convertValue(String.valueOf(item), 0), 0); 
			// Stores rows.size() taken before the row is added: with 5 rows it stores 5, the next
			// position in rows, which setColumnVisible later reads back to locate the row.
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
			fillRowValues(row, isNew, item);
			tableModelAdapter.addRow(row);
			// The new row is selected, which through the selection listener loads it into the
			// form.
			table.selectLastRow();
		} else
		{  // update current item
			// Reads the row's stored position from the last column of the selected row instead of
			// using the view row number, which changes when the table is sorted.
			int index = ((Integer)table.getModel().getValueAt(table.getSelectedRow(),table.getColumnCount()-1))
				.intValue(); // vector index
			// The existing row vector is edited in place, so rows already holds the new text
			// before updateRow is called.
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
			// Needs a selected row; copies its text column, trimmed, into inputField.
			inputField.setText(table.getModel().getValueAt(table.getSelectedRow(),1).toString().trim());
		} else
		{
			inputField.setText("");
		}
	}

		
	@Override
	public void setMessage(String str) 
	{
	}
	
	
	void registerListeners() 
	{
		// This frame is registered for value changes of inputField.
		inputField.addValueChangeListener(this);
	}
	
	
	void configureColumns() 
	{
		// Column 1, the text, is the only one configured with true and a width of 200; columns 0
		// and 2 get false and 0.
		table.setColumnWidth(0, false, 0);
		table.setColumnWidth(1, true, 200);
		table.setColumnWidth(2, false, 0);
	}

	
	/**
	 * Receives every model event passed on by MentalstatusTableListener; the body is empty, so
	 * those events change nothing here.
	 */
	void onTableChanged(TableModelEvent e) 
	{
	}
	
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// restoreForm is called only when hasChanges() reports false.
		if (!hasChanges()) restoreForm(true,navigationBar);
	}
}
