/*
 * Lets the user maintain languages in an internal frame: rows are loaded once from LanguageQuery
 * into a table, and the selected row is copied into a key field, a name field and a
 * system-language check box. findColumn sends the form to a stored procedure with a parameter
 * string that getLabel builds from the inputs and the session's period code and year.
 * setColumnVisible then writes the form values into the row vectors that back the table. The rows
 * vector is shared by the query result and the VectorTableModel that sortModel wraps, and the last
 * column of each row holds its position in that vector. Navigation bar actions arrive in
 * handleModelEvent and go on to bindDataTable together with the table, models and command.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.LanguageQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;

public class LanguageFrame extends EditableInternalFrame implements PropertyChangeListener {
    
    private VectorTableModel tableModel;
    private SqlCommand dbCall;
    private LanguageQuery recordBuffer;
    /**
     * Row vectors from recordBuffer; the same vector backs tableModel, and setColumnVisible looks
     * rows up here by the index kept in their last column.
     */
    private Vector rows;
    private Vector columnNames;
    /**
     * Wraps tableModel and is the model the table shows once the constructor finishes;
     * setColumnVisible adds and replaces rows through it.
     */
    final SortableTableModel sortModel;
    
    
    
    /**
     * Shared application settings; getLabel takes the period code and year from it, and
     * fillRecordValues takes the year.
     */
    private AppConfig2 session;
    
    private JPanel formPanel;
    private JPanel bottomPanel;
    private JScrollPane scrollPane;
    private CheckBox systemLangCheckBox;
    private CustomLabel keyLabel;
    private CustomLabel nameLabel;
    
    private RecordNavigationPanel navigationBar;
    
    AutoSizeTable table;
    private FormattedInputField keyField;
    private FormattedInputField nameField;
    
    /**
     * LanguageFrame Constructor.
     */
    public LanguageFrame() {
        
        // Results are loaded first because the column names and rows feed the table model built
        // below.
        recordBuffer = new LanguageQuery();
        recordBuffer.loadResults();
        rows = recordBuffer.getRows();
        columnNames = recordBuffer.getColumnNames();
        
        // Only headers 0 and 5 are renamed, and these are the two columns that configureColumns
        // passes true with a width.
        columnNames.setElementAt("Sprache", 0);
        columnNames.setElementAt("Bezeichnung", 5);
        
        // model
        tableModel = new VectorTableModel(rows, columnNames);
        session = AppConfig2.getInstance();
        dbCall = new SqlCommand();
        
        // The listener is added to the unsorted tableModel before sortModel wraps it.
        tableModel.addTableModelListener(new MasterDataTableListener(this));
        sortModel = new SortableTableModel(tableModel);
		

        // initComponents creates the table and the inputs, so every step below that touches them
        // must follow it; it gives the table tableModel, which the next line replaces with
        // sortModel.
        initComponents();
        table.setModel(sortModel);
        table.getTableHeader().addMouseListener(new MasterDataHeaderListener(this)); 
        addListeners();
        navigationBar.setTableModel(table);
        // Column widths are set after the final model is in place.
        configureColumns();
        // The selection listener is added before the first row is selected, so that selection
        // already reaches it; with no rows nothing is selected and the form stays empty.
        table.getSelectionModel().addListSelectionListener(new MasterDataSelectionListener(this));
        if (! rows.isEmpty()) {
            table.selectFirstRow();
        }
    }
    
    void onTableModelChanged(TableModelEvent e) {
    	int rowCount = 0;
    }
	
	/**
	 * With true the form is filled from the selected row, reading model columns 0 (key), 5 (name)
	 * and 1 (system flag) as trimmed strings, so a row must be selected. With false the two fields
	 * are cleared and the box is unchecked.
	 */
	@Override
	public void setEditing(boolean isNew) {
        if (isNew) {
            keyField.setText(table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim());
            nameField.setText(table.getModel().getValueAt(table.getSelectedRow(), 5).toString().trim());
            systemLangCheckBox.setValue(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
        } else {
            keyField.setText("");
            nameField.setText("");
            systemLangCheckBox.setSelected(false);
        }
    }
    
    /**
     * Only columns 0 and 5 are passed true with a width (80 and 140); columns 1 to 4 get false and
     * 0, and column 6, the row index, is not touched here.
     */
    void configureColumns() {
        table.setColumnWidth(0, true, 80);
        table.setColumnWidth(1, false, 0);
        table.setColumnWidth(2, false, 0);
        table.setColumnWidth(3, false, 0);
        table.setColumnWidth(4, false, 0);
        table.setColumnWidth(5, true, 140);
    }

    /**
     * The frame hears value changes from all three inputs through propertyChange.
     */
    void addListeners() {
        keyField.addValueChangeListener(this);
        nameField.addValueChangeListener(this);
        systemLangCheckBox.addValueChangeListener(this);
    }
    
    /**
     * On each input change, restoreSelection(true, navigationBar, table) runs only while
     * hasChanges() reports false.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!hasChanges()) {
            restoreSelection(true, navigationBar, table);
        }
    }





    /**
     * Every key runs the same procedure, saveSpra; the action is carried only by the leading
     * number that getLabel puts in the parameter list, and the result of queryKey is returned
     * unchanged. The command object is reused, so the procedure name, the parameters and the SQL
     * are set again, in this order, on each call.
     */
    @Override
    public int findColumn(String key) {
        int i = 0;
        dbCall.setProcedureName("saveSpra");
        dbCall.setParameterList(getLabel(key));
        dbCall.buildSql("SP");
        i = dbCall.queryKey();
        return i;
    }


    /**
     * Moves focus for the named mode: new goes to the key field and change to the name field; any
     * other key does nothing.
     */
    @Override
    public void setMessage(String key) {
        if (key.equalsIgnoreCase("new")) {
            keyField.requestFocus();
        } else if (key.equalsIgnoreCase("change")) {
            nameField.requestFocus();
        }
    }

    /**
     * Only the key field is switched; the name field keeps its state, and initComponents makes the
     * key field read-only at the start.
     */
    @Override
    public void setEditable2(boolean editable) {
        keyField.setEditable(editable);
    }
    
    /**
     * Builds the comma-separated parameter list for saveSpra: an action number (1 for saveNew, 0
     * for save, -1 for delete, none for any other key), then key, name and period code as quoted
     * literals, the check box as OmUtil.booleanToString text, and the year. For saveNew with key
     * de and name Deutsch this gives 1, 'de','Deutsch','P',F,Y, where P, F and Y are the period
     * code, the flag text and the year.
     */
    @Override
    public String getLabel(String key)  {
        String stmtParams = "";
        if (key.equalsIgnoreCase("saveNew")) {
            stmtParams = "1, ";
        } else if (key.equalsIgnoreCase("save")) {
            stmtParams = "0,";
        } else if (key.equalsIgnoreCase("delete")) {
            stmtParams = "-1,";
        }
        // quotes in user input are doubled so they stay inside the SQL literals
        stmtParams += "'" + keyField.getText().trim().replace("'", "''") + "'," +
                            "'" + nameField.getText().trim().replace("'", "''") + "'," +
                            "'" +  session.getPeriodCode() + "'," +
                            OmUtil.booleanToString(systemLangCheckBox.isSelected()) + "," +
                            session.getYear();
        return stmtParams;
    }
    
    /**
     * Mirrors the form into the table after a save. A new row is a fresh vector sized to the
     * query's column count; it is filled, appended through sortModel and selected as the last row.
     * For an existing row, the selected row's last column gives its index in rows, and that same
     * vector is refilled in place and handed to sortModel.setRow at that index. aRow is only
     * passed on to fillRecordValues.
     */
    @Override
    public void setColumnVisible(boolean isNew, int aRow) {
        int rowId;
    	Vector row = new Vector();
        row.setSize(recordBuffer.getColumnCount());
        
        if (isNew) {
            fillRecordValues(row, isNew, aRow);
            sortModel.addRow(row);
            table.selectLastRow();
        } else {
            rowId = ((Integer)table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount()-1)).intValue();
            row = (Vector)rows.elementAt(rowId);
            fillRecordValues(row, isNew, aRow);
            sortModel.setRow(row, rowId);
        }
    }

    /**
     * recordBuffer.convertValue turns each form value into its column's type before it is stored:
     * key to 0, flag to 1, session year to 2, name to 5. Columns 3 and 4 are left as they were,
     * which is null for a new row because setSize fills with null.
     */
    void fillRecordValues(Vector row, boolean isNew, int aRow) {
    	row.setElementAt(recordBuffer.convertValue(keyField.getText().trim(), 0), 0);
        row.setElementAt(recordBuffer.convertValue(OmUtil.booleanToString(systemLangCheckBox.isSelected()), 1), 1);
        row.setElementAt(recordBuffer.convertValue(String.valueOf(session.getYear()), 2), 2);
        row.setElementAt(recordBuffer.convertValue(nameField.getText().trim(), 5), 5);
        // Only new rows get an index: with four rows loaded the new row stores 4, which is read
        // before sortModel.addRow runs.
        if (isNew) {
            // last column holds the row's position in the data vector
            row.setElementAt(recordBuffer.convertValue(String.valueOf(rows.size()), 6), 6);
        }
    }
    
    /**
     * Creates all widgets and the layout: the table goes to the west of the content pane, the
     * navigation bar, with print and search hidden, to the south, and the form to the center.
     */
    private void initComponents() {

        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        bottomPanel = new JPanel();
        navigationBar = new RecordNavigationPanel();
        formPanel = new JPanel();
        keyLabel = new CustomLabel();
        keyField = new FormattedInputField();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();
        systemLangCheckBox = new CheckBox();

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Sprachen-Verwaltung");
        setNormalBounds(new Rectangle(0, 0, 562, 300));
        setPreferredSize(new Dimension(562, 300));

        scrollPane.setPreferredSize(new Dimension(200, 67));

        table.setModel(tableModel);
        scrollPane.setViewportView(table);

        getContentPane().add(scrollPane, BorderLayout.WEST);

        bottomPanel.setLayout(new BorderLayout());

        navigationBar.setPrintVisible(false);
        navigationBar.setSearchVisible(false);
        navigationBar.addPropertyChangeListener(new MasterDataPropertyListener(this));
        bottomPanel.add(navigationBar, BorderLayout.CENTER);

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        keyLabel.setText("Sprach-Kz.:");

        // The key starts read-only; setEditable2 is the only place in this class that changes it.
        keyField.setEditable(false);

        nameLabel.setText("Sprache:");

        systemLangCheckBox.setText("Systemsprache");

        GroupLayout formLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formLayout);
        formLayout.setHorizontalGroup(
            formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(keyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(formLayout.createSequentialGroup()
                        .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(systemLangCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(keyField, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 167, Short.MAX_VALUE)))
                .addContainerGap())
        );
        formLayout.setVerticalGroup(
            formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(keyLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(keyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(systemLangCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(158, 158, 158))
        );

        getContentPane().add(formPanel, BorderLayout.CENTER);
    }

	/**
	 * @param event the event send by the navigation panel
	 */
	void handleModelEvent(PropertyChangeEvent event) {
		// The event's new value is the action name and must not be null. dataClose first closes
		// the frame and is then still passed to bindDataTable, like every other action.
		String action = event.getNewValue().toString();
		if (action.equals("dataClose")) {
			closeFrame();
		}
		bindDataTable(this, navigationBar, action, sortModel, table, dbCall, rows);
	}
}
