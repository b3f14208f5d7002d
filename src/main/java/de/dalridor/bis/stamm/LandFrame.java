/*
 * Shows the country table beside an edit form in an internal frame and writes changes through
 * stored procedures. The constructor loads the rows from CountryQuery, wraps them in a
 * VectorTableModel and then a SortableTableModel, builds the Swing form, and attaches the Land*
 * listener classes to the table header, the selection, the model and the toolbar. Selecting a row
 * copies its columns into the four input fields through setEditing. Toolbar actions reach
 * handlePropertyChange, which hands this frame, the model, the table, the SqlCommand and rows to
 * the inherited bindDataTable. The overrides findColumn, getLabel and setColumnVisible run the
 * LAND procedures and update the shared rows vector, which is indexed by the value kept in the
 * last column.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.query.CountryQuery;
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

/**
 * Acts as the listener for value changes of its own input fields. The four Land* helper classes
 * each hold a reference back to this frame and use the package-private table and sortableModel.
 */
public class LandFrame extends EditableInternalFrame
		implements PropertyChangeListener
{
	/**
	 * A single command object is reused for every stored-procedure call; findColumn sets its
	 * procedure name and parameter list again before each build.
	 */
	private SqlCommand database;
	/**
	 * Provides the rows and column names, plus the getColumnCount and convertValue calls used when
	 * new or edited rows are built.
	 */
	private CountryQuery landData = new CountryQuery();
	/**
	 * Static, yet assigned again by each constructor call, so all instances share whichever logger
	 * was set last.
	 */
	private static Logger logger;
	/**
	 * These are the same vectors the query returns: the column names are renamed in place by the
	 * constructor, and setColumnVisible indexes rows directly.
	 */
	private Vector rows, columnNames;
	private AppConfig2 desktop;
	private VectorTableModel tableModel;
	/**
	 * This sorting wrapper over tableModel is what the table displays; it is package-private so
	 * LandHeaderListener can sort it.
	 */
	SortableTableModel sortableModel;
	private JScrollPane scrollPane;
	private CustomLabel nameLabel;
	private CustomLabel iso2Label;
	private CustomLabel iso3Label;
	private CustomLabel keyLabel;
	private InteractivePanel formPanel;
	private RecordNavigationPanel toolbar;
	/**
	 * Package-private so the listener classes can read its selection, column model and header.
	 */
	AutoSizeTable table;
	private FormattedInputField nameField;
	private FormattedInputField iso2Field;
	private FormattedInputField iso3Field;
	/**
	 * The ISO-Kennzahl field: its text goes into column 1 of the row and, through numberLiteral,
	 * into the SQL parameter list.
	 */
	private FormattedInputField codeField;

	/**
	 * Order matters here. The query must load before rows and names are read, and the names are
	 * renamed before the model is built. The table exists only after initComponents, so setModel,
	 * bindFields and configureColumns must follow that call.
	 */
	public LandFrame()
	{
		this.landData.loadResults();
		this.rows = this.landData.getRows();
		this.columnNames = this.landData.getColumnNames();
		// Renames headers 1 to 4 in the shared names vector; columns 0 and 5 keep the names from
		// the query.
		this.columnNames.setElementAt("Code", 1);
		this.columnNames.setElementAt("ISO-2", 2);
		this.columnNames.setElementAt("ISO-3", 3);
		this.columnNames.setElementAt("Bezeichnung", 4);
		this.tableModel = new VectorTableModel(this.rows, this.columnNames);
		this.desktop = AppConfig2.getInstance();
		this.database = new SqlCommand();
		logger = Logger.getLogger(getClass().getName());

		this.tableModel.addTableModelListener(new LandTableListener(this));

		this.sortableModel = new SortableTableModel(this.tableModel);

		initComponents();

		// Replaces the placeholder DefaultTableModel that initComponents installed.
		this.table.setModel(this.sortableModel);
		this.table.getTableHeader().addMouseListener(new LandHeaderListener(this));

		bindFields();

		this.toolbar.getSelf().setTableModel(this.table);

		configureColumns();

		// Registered before selectFirstRow, so that first selection already fills the form through
		// setEditing.
		this.table.getSelectionModel().addListSelectionListener(new LandSelectionListener(this));

		// With an empty result nothing is selected, and the fields keep the state initComponents
		// gave them.
		if (!this.rows.isEmpty())
			this.table.selectFirstRow();
	}

	/**
	 * LandTableListener calls this for each change event of tableModel; nothing here acts on the
	 * event.
	 */
	void onTableChanged(TableModelEvent e)
	{
	}

	/**
	 * Registers this frame for value changes on all four fields, so every edit reaches
	 * propertyChange. It needs the fields created by initComponents.
	 */
	void bindFields()
	{
		this.nameField.addValueChangeListener(this);
		this.iso2Field.addValueChangeListener(this);
		this.iso3Field.addValueChangeListener(this);
		this.codeField.addValueChangeListener(this);
	}

	/**
	 * Columns 0 and 5 hold the record key and the row index, which getLabel and setColumnVisible
	 * read from the model. They get width 0 with the flag false, while the four data columns get
	 * true and widths of 30 or 180.
	 */
	void configureColumns()
	{
		this.table.setColumnWidth(0, false, 0);
		this.table.setColumnWidth(1, true, 30);
		this.table.setColumnWidth(2, true, 30);
		this.table.setColumnWidth(3, true, 30);
		this.table.setColumnWidth(4, true, 180);
		this.table.setColumnWidth(5, false, 0);
	}

	/**
	 * Runs the stored procedure for a toolbar action, matched ignoring case: saveNew runs LAND_I,
	 * save runs LAND_U and delete runs LAND_D. Each call uses the parameter list getLabel builds
	 * for the same action. The method returns whatever queryKey yields; any other action runs
	 * nothing and returns 0.
	 */
	@Override
	public int findColumn(String index)
	{
		int key = 0;
		if (index.equalsIgnoreCase("saveNew"))
		{
			this.database.setProcedureName("LAND_I");
			this.database.setParameterList(getLabel(index));
			this.database.buildSql("SP");
			key = this.database.queryKey();
		}
		if (index.equalsIgnoreCase("save"))
		{
			this.database.setProcedureName("LAND_U");
			this.database.setParameterList(getLabel(index));
			this.database.buildSql("SP");
			key = this.database.queryKey();
		}
		if (index.equalsIgnoreCase("delete"))
		{
			this.database.setProcedureName("LAND_D");
			this.database.setParameterList(getLabel(index));
			this.database.buildSql("SP");
			key = this.database.queryKey();
		}

		return key;
	}

	/**
	 * Builds the comma-separated parameter list for findColumn. Delete passes only the key from
	 * column 0 of the selected row. Save passes that key followed by the code, ISO-2, ISO-3 and
	 * name; saveNew passes null in place of the key. For example, key 7, code 276, DE, DEU and
	 * Deutschland give 7,276,'DE','DEU','Deutschland'. Any other action yields an empty string.
	 */
	@Override
	public String getLabel(String query)
	{
		String label = "";
		if (query.equalsIgnoreCase("delete"))
		{
			// A row must be selected both here and in the save branch, because the selected row
			// index is passed straight to getValueAt.
			label = this.table.getModel().getValueAt(this.table.getSelectedRow(), 0).toString().trim();
		} else if (query.equalsIgnoreCase("save"))
		{
			// Text values are quoted and each single quote inside them is doubled, the SQL way of
			// writing a quote within a literal, so Cote d'Ivoire becomes 'Cote d''Ivoire'.
			label = this.table.getModel().getValueAt(this.table.getSelectedRow(), 0).toString().trim() + "," +
					numberLiteral(this.codeField.getText().trim()) + ",'" +
					this.iso2Field.getText().trim().replace("'", "''") + "','" +
					this.iso3Field.getText().trim().replace("'", "''") + "','" +
					this.nameField.getText().trim().replace("'", "''") + "'";
		} else if (query.equalsIgnoreCase("saveNew"))
		{
			label = "null," +
					numberLiteral(this.codeField.getText().trim()) + ",'" +
					this.iso2Field.getText().trim().replace("'", "''") + "','" +
					this.iso3Field.getText().trim().replace("'", "''") + "','" +
					this.nameField.getText().trim().replace("'", "''") + "'";
		}
		return label;
	}

	/**
	 * Text made only of digits, with an optional leading minus, is returned unquoted, so 276 stays
	 * 276 and -5 stays -5. Anything else is quoted with its quotes doubled, so 27a becomes '27a'.
	 * The empty string also matches the pattern and comes back empty.
	 */
	private static String numberLiteral(String text)
	{
		if (text.matches("-?\\d*"))
			return text;
		return "'" + text.replace("'", "''") + "'";
	}

	/**
	 * Mirrors a saved record in the table. When isEditMode is true, a fresh row sized to the
	 * query's column count is filled, including key and row index, then appended and selected.
	 * Otherwise the selected row's stored index locates its vector in rows, which is refilled in
	 * place and passed to updateRow at that index.
	 */
	@Override
	public void setColumnVisible(boolean isEditMode, int key)
	{
		Vector row = new Vector();
		row.setSize(this.landData.getColumnCount());
		if (isEditMode)
		{
			fillRow(row, isEditMode, key);
			this.sortableModel.addRow(row);
			this.table.selectLastRow();
		} else
		{
			// the last column holds the row's index in rows
			int rowKey = ((Integer)this.table.getModel().getValueAt(
					this.table.getSelectedRow(),
					this.table.getColumnCount() - 1)).intValue();

			// The vector in rows is changed directly, so the new field values are already in rows
			// when updateRow is called.
			row = (Vector)this.rows.elementAt(rowKey);
			fillRow(row, isEditMode, key);
			this.sortableModel.updateRow(row, rowKey);
		}
	}

	/**
	 * Copies the four trimmed field texts into columns 1 to 4, each converted by the query for its
	 * column. Only new rows also get column 0, the key passed in, and column 5, the current size
	 * of rows. That size is read before addRow, so with rows 0 to 2 present the new row stores 3.
	 */
	void fillRow(Vector row, boolean isEditMode, int key)
	{
		row.setElementAt(this.landData.convertValue(this.codeField.getText().trim(), 1), 1);

		row.setElementAt(this.landData.convertValue(this.iso2Field.getText().trim(), 2), 2);

		row.setElementAt(this.landData.convertValue(this.iso3Field.getText().trim(), 3), 3);

		row.setElementAt(this.landData.convertValue(this.nameField.getText().trim(), 4), 4);

		if (isEditMode)
		{
			row.setElementAt(this.landData.convertValue(String.valueOf(key), 0), 0);

			row.setElementAt(this.landData.convertValue(String.valueOf(this.rows.size()), 5), 5);
		}
	}

	/**
	 * When isEditing is true, columns 1 to 4 of the selected row are loaded into the code, ISO-2,
	 * ISO-3 and name fields, so a row must be selected. When false, the form is emptied, with the
	 * code field set to the integer 0 rather than empty text.
	 */
	@Override
	public void setEditing(boolean isEditing)
	{
		if (isEditing)
		{
			this.codeField.setText(this.table.getModel().getValueAt(this.table.getSelectedRow(), 1).toString().trim());

			this.iso2Field.setText(this.table.getModel().getValueAt(this.table.getSelectedRow(), 2).toString().trim());

			this.iso3Field.setText(this.table.getModel().getValueAt(this.table.getSelectedRow(), 3).toString().trim());

			this.nameField.setText(this.table.getModel().getValueAt(this.table.getSelectedRow(), 4).toString().trim());
		} else
		{
			this.codeField.setIntValue(new Integer(0));

			this.iso2Field.setText("");

			this.iso3Field.setText("");

			this.nameField.setText("");
		}
	}

	/**
	 * Creates the form widgets and lays out the table, the labelled fields and the toolbar.
	 */
	private void initComponents() {
            this.formPanel = new InteractivePanel();
            this.scrollPane = new JScrollPane();
            this.table = new AutoSizeTable();
            this.nameLabel = new CustomLabel();
            this.nameField = new FormattedInputField();
            this.keyLabel = new CustomLabel();
            this.codeField = new FormattedInputField();
            this.iso2Label = new CustomLabel();
            this.iso2Field = new FormattedInputField();
            this.iso3Label = new CustomLabel();
            this.iso3Field = new FormattedInputField();
            this.toolbar = new RecordNavigationPanel();

            setClosable(true);
            setIconifiable(true);
            setMaximizable(true);
            setResizable(true);
            setTitle("L\ufffdnder-Verwaltung");
            setToolTipText("");

            // This placeholder with four empty rows is replaced by sortableModel in the
            // constructor.
            this.table.setModel(new DefaultTableModel(
                    new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                    new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
            this.scrollPane.setViewportView(this.table);

            this.nameLabel.setText("Bezeichnung:");

            this.keyLabel.setText("ISO-Kennzahl:");

            // Length limits are three characters for the code, two for ISO-2 and three for ISO-3.
            this.codeField.setMaxLength(3);

            this.iso2Label.setText("ISO-Code (2):");

            this.iso2Field.setToolTipText("2-stellige alphanumerische ISO-Kodierung");
            this.iso2Field.setMaxLength(2);

            this.iso3Label.setText("ISO-Code (3):");

            this.iso3Field.setToolTipText("3-stellige alphanumerische ISO-Kodierung");
            this.iso3Field.setMaxLength(3);

            GroupLayout jPanel1Layout = new GroupLayout(this.formPanel);
            this.formPanel.setLayout(jPanel1Layout);

            // In GroupLayout sizes, -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is the
            // maximum. The table is held at 197 wide, the labels share one column, and the fields
            // share the next, where the name field can grow.
            jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup().addComponent(this.scrollPane, -2, 197, -2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.nameLabel, -2, -1, -2)
                    .addComponent(this.keyLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.nameField, -1, 229, 32767)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(this.iso3Field, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                    .addComponent(this.iso2Field, GroupLayout.Alignment.LEADING, -1, -1, 32767)
                    .addComponent(this.codeField, GroupLayout.Alignment.LEADING, -1, 78, 32767)))).addComponent(this.iso2Label, -2, -1, -2)
                    .addComponent(this.iso3Label, -2, -1, -2)).addContainerGap()));

            // Vertically the table prefers 278 and may grow. The four label and field pairs stack
            // on shared baselines above a stretchable gap of at least 169.
            jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.scrollPane, -1, 278, 32767)
                    .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.nameLabel, -2, -1, -2)
                    .addComponent(this.nameField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.keyLabel, -2, -1, -2)
                    .addComponent(this.codeField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.iso2Field, -2, -1, -2)
                    .addComponent(this.iso2Label, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.iso3Field, -2, -1, -2)
                    .addComponent(this.iso3Label, -2, -1, -2)).addContainerGap(169, 32767)));

            // Print and search are hidden; the toolbar's property events go to
            // LandPropertyListener and from there to handlePropertyChange.
            this.toolbar.setPrintVisible(false);
            this.toolbar.setSearchVisible(false);
            this.toolbar.addPropertyChangeListener(new LandPropertyListener(this));

            // The form panel stretches above the toolbar, which keeps its preferred height.
            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.formPanel, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(this.toolbar, -1, 525, 32767));

            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.formPanel, -1, -1, 32767)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.toolbar, -2, -1, -2)));

            pack();
        }

	/**
	 * The event's new value names the action and must not be null, since toString is called on it.
	 * The action dataClose closes the desktop's selected internal frame and logs a veto at INFO.
	 * Every action, dataClose included, is then passed to the inherited bindDataTable together
	 * with the toolbar, sortable model, table, SqlCommand and rows.
	 */
	void handlePropertyChange(PropertyChangeEvent evt)
	{
		String prop = evt.getNewValue().toString();
		if (prop.equals("dataClose"))
			try
			{
				this.desktop.getDesktopPane().getSelectedFrame().setClosed(true);
			} catch (PropertyVetoException e)
			{
				logger.log(Level.INFO, "Uncaught exception", e);
			}
		bindDataTable(this, this.toolbar, prop, this.sortableModel, this.table, this.database, this.rows);
	}

	/**
	 * Receives value changes from the four fields registered in bindFields. Whenever hasChanges
	 * returns false, restoreForm is called with true and the toolbar.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (!hasChanges())
			restoreForm(true, this.toolbar);
	}

	/**
	 * The text is ignored; the method only moves focus to the name field.
	 */
	@Override
	public void setMessage(String text)
	{
		this.nameField.requestFocus();
	}
}
