/*
 * Maintains time levels, each a numeric value with a unit, in an internal frame: rows come from
 * ZeitebeneLookup, the table lists value and unit name, and the selected row fills a value field
 * and a unit combo box. findColumn maps saveNew, save and delete to three stored procedures and
 * gives them a parameter string from getLabel. setColumnVisible then copies the form into the
 * shared row vectors and takes the unit symbol and name from the combo's selected item. Navigation
 * bar actions reach handlePropertyEvent and bindDataTable, while header clicks and selection
 * changes are handled by small listener classes in this package.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.FiveColumnComboBox;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.lookup.ZeitebeneLookup;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class TimeLevelFrame extends EditableInternalFrame implements PropertyChangeListener {
	
	private SqlCommand dbCall;

	/**
	 * Loaded in the constructor; its rows vector backs tableModel, and its column count sets the
	 * size of new rows.
	 */
	private ZeitebeneLookup recordBuffer = new ZeitebeneLookup();
	/**
	 * Set on each constructor call and used only to log a vetoed close.
	 */
	private static Logger logger;

	private Vector rows;
	private Vector columnNames;
	private AppConfig2 session;
	private VectorTableModel tableModel;
	/**
	 * Package-visible so that HeaderClickListener can sort it by model column.
	 */
	SortableTableModel sortModel;
	private JScrollPane scrollPane;
	private InteractivePanel formPanel;
	private CustomLabel valueLabel;
	private CustomLabel unitLabel;

	private RecordNavigationPanel navigationBar;

	/**
	 * Package-visible for HeaderClickListener and RowSelectionListener.
	 */
	AutoSizeTable table;
	private FormattedInputField valueField;
	private FiveColumnComboBox unitCombo;

	/**
	 * TimeLevel Constructor.
	 */
	public TimeLevelFrame() {
		// Rows and names must exist before the table model is built from them; headers 1, 3 and 4
		// are renamed, and 1 and 4 are the two columns that configureColumns shows.
		recordBuffer.loadResults();
		rows = recordBuffer.getRows();
		columnNames = recordBuffer.getColumnNames();
		columnNames.setElementAt("Wert", 1);
		columnNames.setElementAt("Zeichen", 3);
		columnNames.setElementAt("Einheit", 4);

		tableModel = new VectorTableModel(rows, columnNames);
		session = AppConfig2.getInstance();
		dbCall = new SqlCommand();
		logger = Logger.getLogger(getClass().getName());
		// The listener is added to the unsorted model before sortModel wraps it.
		tableModel.addTableModelListener(new TimeLevelTableListener(this));
		sortModel = new SortableTableModel(tableModel);
		// initComponents creates every widget, so all the steps below depend on it; the
		// four-by-four DefaultTableModel it sets is replaced by the setModel call two lines down.
		initComponents();
		// The combo is loaded before any row is selected, because selecting a row calls
		// setEditing, which picks the unit by id from the combo.
		unitCombo.load();
		table.setModel(sortModel);
		table.getTableHeader().addMouseListener(new HeaderClickListener(this));
		configureValueField();
		navigationBar.getSelf().setTableModel(table);
		configureColumns();
		// The listener is added before the first row is selected, so that selection already fills
		// the form; with no rows nothing is selected and the fields stay empty.
		table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
		if (! rows.isEmpty()) {
			table.selectFirstRow();
		}
	}

    /**
     * Initialisierung aller Swing-Komponenten.
     */
    private void initComponents() {

        navigationBar = new RecordNavigationPanel();
        formPanel = new InteractivePanel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        valueLabel = new CustomLabel();
        valueField = new FormattedInputField();
        unitCombo = new FiveColumnComboBox();
        unitLabel = new CustomLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Zeitebenen verwalten");

        navigationBar.setPrintVisible(false);
        navigationBar.setSearchVisible(false);
        navigationBar.addPropertyChangeListener(new TimeLevelPropertyListener(this));

        getContentPane().add(navigationBar, BorderLayout.SOUTH);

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

        valueLabel.setText("Wert:");

        // The value text is right-aligned and limited to 1 to 30 characters.
        valueField.setHorizontalAlignment(SwingConstants.RIGHT);
        valueField.setMaxLength(30);
        valueField.setMinLength(1);

        unitLabel.setText("Einheit:");

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(valueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(valueField, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(unitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(unitCombo, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(valueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(valueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(311, Short.MAX_VALUE))
        );

        getContentPane().add(formPanel, BorderLayout.CENTER);

        // pack sizes the frame to the layouts' preferred sizes, such as the 146-pixel table strip.
        pack();
    }
    
	/**
	 * The event's new value names the action. dataClose closes whichever frame the desktop reports
	 * as selected and logs a veto at INFO instead of passing it on; bindDataTable still runs
	 * afterwards for every action, dataClose included.
	 */
	void handlePropertyEvent(PropertyChangeEvent event) {
		String action = event.getNewValue().toString();
		if (action.equals("dataClose")) {
	        try {
	        	session.getDesktopPane().getSelectedFrame().setClosed(true);
			} catch (PropertyVetoException e) {
				logger.log(Level.INFO, "Uncaught exception", e);
			}
		}
		bindDataTable(this, navigationBar, action, sortModel, table, dbCall, rows);
	}

	/**
	 * Picks the procedure by key: saveNew runs ZEITEBENE_I, save ZEITEBENE_U and delete
	 * ZEITEBENE_D, each with getLabel's list for the same key. The keys differ even when case is
	 * ignored, so at most one branch runs; any other key runs nothing and returns 0, and otherwise
	 * the result of queryKey is returned.
	 */
	@Override
	public int findColumn(String key) {
		int i = 0;
		if (key.equalsIgnoreCase("saveNew")) {
			dbCall.setProcedureName("ZEITEBENE_I");
			dbCall.setParameterList(getLabel(key));
			dbCall.buildSql("SP");
			i = dbCall.queryKey();
		}
		if (key.equalsIgnoreCase("save")) {
			dbCall.setProcedureName("ZEITEBENE_U");
			dbCall.setParameterList(getLabel(key));
			dbCall.buildSql("SP");
			i = dbCall.queryKey();
		}
		if (key.equalsIgnoreCase("delete")) {
			dbCall.setProcedureName("ZEITEBENE_D");
			dbCall.setParameterList(getLabel(key));
			dbCall.buildSql("SP");
			i = dbCall.queryKey();
		}
		return i;
	}

	/**
	 * Builds the unquoted procedure parameters: delete sends only the id from model column 0 of
	 * the selected row, save sends id, value and unit id, and saveNew sends the literal null in
	 * place of the id. With id 7, value text 2.50 and unit id 3, save gives 7,2.50,3 and saveNew
	 * gives null,2.50,3; any other key gives an empty string.
	 */
	@Override
	public String getLabel(String key)  {
		String stmtParams = "";
		if (key.equalsIgnoreCase("delete")) {
			stmtParams = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim();
		} else if (key.equalsIgnoreCase("save")) {
			stmtParams = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim() + "," +
							numericParameter(valueField.getText().trim()) + "," + unitCombo.getSelectedId().toString();
		} else if (key.equalsIgnoreCase("saveNew")) {
			stmtParams = "null," + numericParameter(valueField.getText().trim()) + "," + unitCombo.getSelectedId().toString();
		}
		return stmtParams;
	}

	/**
	 * Parses the value text as a BigDecimal, so text that is not a number throws
	 * NumberFormatException and nothing is returned; toPlainString writes the number without an
	 * exponent, so 1E+3 becomes 1000 and 2.50 stays 2.50.
	 */
	private static String numericParameter(String text) {
		return new BigDecimal(text).toPlainString();
	}

	/**
	 * Follows the same flow as LanguageFrame: a new row is built at the lookup's column count,
	 * filled, appended through sortModel and selected. An existing row is found in rows through
	 * the index in the selected row's last column, then refilled in place before sortModel.setRow.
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
	 * Writes the value to column 1 and the unit id to column 2, each converted to its column's
	 * type by recordBuffer.convertValue. Symbol and name for columns 3 and 4 come from indexes 1
	 * and 2 of the combo's selected item, but only when that item is a Vector of exactly
	 * getVectorSize() elements; otherwise both stay empty strings.
	 */
	void fillRecordValues(Vector row, boolean isNew, int aRow) {
		String unitSymbol = "";
		String unitName = "";
		row.setElementAt(recordBuffer.convertValue(valueField.getText().trim(), 1), 1);
		row.setElementAt(recordBuffer.convertValue(unitCombo.getSelectedId().toString().trim(), 2), 2);
		final Object selectedItem = unitCombo.getSelectedItem();
		if (selectedItem instanceof Vector) {
			Vector unitVector = (Vector) selectedItem;
			if (unitVector.size() == unitCombo.getVectorSize()) {
				unitSymbol = (String) unitVector.get(1);
				unitName = (String) unitVector.get(2);
			}
		}
		row.setElementAt(recordBuffer.convertValue(unitSymbol.trim(), 3), 3);
		row.setElementAt(recordBuffer.convertValue(unitName.trim(), 4), 4);
		// Only new rows get column 0 set from aRow and column 5 set to rows.size(), which is read
		// before the add, for example 3 when three rows exist; existing rows keep both values.
		if (isNew) {
			row.setElementAt(recordBuffer.convertValue(String.valueOf(aRow), 0), 0);
			// last column holds the row's position in the data vector
			row.setElementAt(recordBuffer.convertValue(String.valueOf(rows.size()), 5), 5);
		}
	}

	/**
	 * With true, copies the selected row's value (column 1) into the field and selects the unit
	 * whose id is in column 2, which must be an Integer. With false, only the value field is
	 * cleared and the combo keeps its selection.
	 */
	@Override
	public void setEditing(boolean isNew) {
		if (isNew) {
			valueField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
			unitCombo.selectById((Integer)table.getModel().getValueAt(table.getSelectedRow(), 2));
		} else {
			valueField.setText("");
		}
	}

	@Override
	public void setMessage(String key) {}

	/**
	 * Only the value field reports changes to propertyChange; the combo is not registered here.
	 */
	void configureValueField() {
		valueField.addValueChangeListener(this);
	}

	/**
	 * Only value (column 1, width 50) and unit name (column 4, width 80) get true; id, unit id,
	 * symbol and row index get false and 0.
	 */
	void configureColumns() {
		table.setColumnWidth(0, false, 0);
		table.setColumnWidth(1, true, 50);
		table.setColumnWidth(2, false, 0);
		table.setColumnWidth(3, false, 0);
		table.setColumnWidth(4, true, 80);
		table.setColumnWidth(5, false, 0);
	}

	void onTableModelChanged(TableModelEvent evt) {}

	/**
	 * On each value field change, restoreForm(true, navigationBar) runs only while hasChanges()
	 * reports false.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!hasChanges()) {
			restoreForm(true, navigationBar);
		}
	}

}
