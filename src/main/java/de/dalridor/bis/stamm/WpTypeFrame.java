/*
 * Manages instrument types in an internal frame: a sortable table of the rows from WpTypQuery on
 * the left, an edit form in the centre and a navigation bar below. Selecting a row copies it into
 * the form through SelectionListener and setEditing, while navigation bar events reach
 * handleDataEvent via PropertyForwarder2 and are passed on to bindDataTable. Saving and deleting
 * run the WPTYP_I, WPTYP_U and WPTYP_D stored procedures in findColumn with parameters built by
 * getLabel, and setColumnVisible writes the form back into the shared rows vector. Edits in any
 * form field trigger propertyChange.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.WpTypQuery;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Description: <HTML> Diese Klasse verwaltet die Tabelle mit den
 * WertpapierTypen und stellt die notwendigen Funktionen bereit, um sie in einer
 * Masken-Tabellen-Ansicht verwenden und erweitern bzw. konfigurieren zu können.
 * </HTML>
 * 
 */
@SuppressWarnings("unchecked")
public class WpTypeFrame extends EditableInternalFrame implements
		PropertyChangeListener {

	/**
	 * Runs the insert, update and delete stored procedures in findColumn; one instance serves
	 * every command.
	 */
	private SqlCommand manager;
	/**
	 * Source of the type rows and column names, and of toColumnValue, which converts form text
	 * into the value stored in a given column.
	 */
	private WpTypQuery typeData = new WpTypQuery();
	private static Logger logger;
	/**
	 * Row vectors backing tableModel; columns are number, designation, short-sale flag, position
	 * letter and, in column 4, the row's own index in this vector, which setColumnVisible uses to
	 * find the row to edit.
	 */
	private Vector rows;
	private Vector columnNames;
	/**
	 * Supplies the desktop pane for closing and the period code appended to every procedure
	 * parameter list.
	 */
	private AppConfig2 session;

	private VectorTableModel tableModel;
	/**
	 * Sorting wrapper around tableModel that the table actually shows; package-visible so
	 * HeaderClickListener3 can sort it.
	 */
	SortableTableModel sortableModel;
	private DbComboBox positionCombo;
	private JScrollPane tableScroll;
	private CustomLabel designationLabel;
	private JLabel shortSaleLabel;
	private CustomLabel positionLabel;
	private CustomLabel typeNumberLabel;
	private CheckBox shortSaleCheck;
	private InteractivePanel formPanel;
	private RecordNavigationPanel navigationBar;
	AutoSizeTable table;
	private FormattedInputField designationField;
	private FormattedInputField typeNumberField;

	/**
	 * Data and renamed columns come first so the models exist before initComponents builds the
	 * table; the table gets sortableModel only afterwards.
	 */
	public WpTypeFrame() {
		typeData.loadResults();
		rows = typeData.getRows();
		columnNames = typeData.getColumnNames();

		// Setze die Spaltennamen neu
		columnNames.setElementAt("Nr.", 0);
		// Only the first two headers are renamed; these are the two columns setColumnWidths gives
		// a width.
		columnNames.setElementAt("Bezeichnung", 1);

		tableModel = new VectorTableModel(rows, columnNames);
		session = AppConfig2.getInstance();
		manager = new SqlCommand();
		logger = Logger.getLogger(getClass().getName());

		tableModel.addTableModelListener(new WpTypeTableListener(this));

		sortableModel = new SortableTableModel(tableModel);

		initComponents();

		// Replaces the four-row placeholder model set in initComponents.
		table.setModel(sortableModel);

		// Registriere einen Listener, der für eine Sortierung der Tabelle sorgt,
		// sobald ein Spaltenkopf angeklickt wurde.
		table.getTableHeader().addMouseListener(new HeaderClickListener3(this));

		navigationBar.getSelf().setTableModel(table);
		setColumnWidths();
		// Each change of selection to a real row refills the form via setEditing(true).
		table.getSelectionModel().addListSelectionListener(new SelectionListener(this));

		if (!rows.isEmpty()) {
			// Wähle den ersten Eintrag durch die Methode selectFirstRow aus, wenn
			// sich noch Datensätze in der Tabelle befinden.
			table.selectFirstRow();
		}

		// Registered last, so filling the fields from the first row happens before this frame
		// listens to their value changes.
		registerListeners();
	}

	private void initComponents() {

		tableScroll = new JScrollPane();
		table = new AutoSizeTable();
		navigationBar = new RecordNavigationPanel();
		formPanel = new InteractivePanel();
		typeNumberLabel = new CustomLabel();
		typeNumberField = new FormattedInputField();
		designationLabel = new CustomLabel();
		designationField = new FormattedInputField();
		shortSaleLabel = new JLabel();
		shortSaleCheck = new CheckBox();
		positionLabel = new CustomLabel();
		positionCombo = new DbComboBox();

		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle("Verwaltung von Handelsinstrument-Typen");

		// 200 wide, the sum of the 60 and 140 column widths set in setColumnWidths.
		tableScroll.setPreferredSize(new Dimension(200, 288));

		// Placeholder with four empty rows; the constructor swaps in sortableModel right after
		// this method returns.
		table.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null }, },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		tableScroll.setViewportView(table);

		getContentPane().add(tableScroll, BorderLayout.WEST);

		navigationBar.setPrintVisible(false);
		navigationBar.setSearchVisible(false);
		// Every navigation bar property event goes to handleDataEvent.
		navigationBar.addPropertyChangeListener(new PropertyForwarder2(this));

		getContentPane().add(navigationBar, BorderLayout.PAGE_END);

		typeNumberLabel.setText("Typ-Nr.");

		// The number stays read-only until setEditable2 unlocks it.
		typeNumberField.setEditable(false);
		typeNumberField.setToolTipText("Laufende Typen-Nummer");

		designationLabel.setText("Bezeichnung");

		designationField.setToolTipText("Wertpapiertypen-Bezeichnung");

		shortSaleLabel.setText("Leerverkauf");

		shortSaleCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		shortSaleCheck.setToolTipText("Ist ein Leerverkauf f\ufffdr diesen Wertpapiertyp zul\ufffdssig (Ja/Nein) ?");
		shortSaleCheck.setMargin(new Insets(0, 0, 0, 0));

		positionLabel.setText("Positionierung");

		// Only the first letter of the chosen item, L or S, is stored in the table and sent to the
		// database.
		positionCombo.setModel(new DefaultComboBoxModel(new String[] { "Long", "Short" }));
		positionCombo.setToolTipText("Positionierung bei Kauf - Long oder Short");

		GroupLayout gl_formPanel = new GroupLayout(formPanel);
		formPanel.setLayout(gl_formPanel);
		// Labels in one column, inputs in a second; the designation prefers 248 pixels, the number
		// 79 and the combo 68.
		gl_formPanel.setHorizontalGroup(gl_formPanel.createParallelGroup(Alignment.LEADING)
			.addGroup(gl_formPanel.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_formPanel.createParallelGroup(Alignment.LEADING)
					.addComponent(positionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(typeNumberLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(designationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(shortSaleLabel))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_formPanel.createParallelGroup(Alignment.LEADING)
					.addComponent(shortSaleCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(designationField, GroupLayout.PREFERRED_SIZE, 248, GroupLayout.PREFERRED_SIZE)
					.addComponent(typeNumberField, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
					.addComponent(positionCombo, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Rows run number, designation, short sale, position; the short-sale row aligns on
		// trailing edges with the check box held at height 13, and a gap preferring 217 collects
		// extra height below the form.
		gl_formPanel.setVerticalGroup(gl_formPanel.createParallelGroup(Alignment.LEADING)
			.addGroup(gl_formPanel.createSequentialGroup()
				.addContainerGap()
				.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
					.addComponent(typeNumberLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(typeNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
					.addComponent(designationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(designationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_formPanel.createParallelGroup(Alignment.TRAILING)
					.addComponent(shortSaleLabel)
					.addComponent(shortSaleCheck, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
					.addComponent(positionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(positionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(217, Short.MAX_VALUE))
		);

		getContentPane().add(formPanel, BorderLayout.CENTER);

		// Sizes the frame to the preferred sizes of its parts.
		pack();
	}

	void handleDataEvent(PropertyChangeEvent event) {
		// The event's new value is the command name; a null new value would throw
		// NullPointerException at toString.
		String command = event.getNewValue().toString();
		// dataClose closes the desktop's currently selected internal frame; a veto is only logged,
		// and the command still goes on to bindDataTable like every other command.
		if (command.equals("dataClose")) {
			try {
				session.getDesktopPane().getSelectedFrame().setClosed(true);
			} catch (PropertyVetoException e) {
				logger.log(Level.INFO, "Uncaught exception", e);
			}

		}
		bindDataTable(this, navigationBar, command, sortableModel, table, manager,
				rows);
	}

	@Override
	public int findColumn(String command) {
		int result = 0;

		if (command.equalsIgnoreCase("saveNew")) {
			// Fuehre eine gespeicherte Prozedur für das Hinzufügen des neuen
			// Wertpapiertyps durch
			manager.setProcedureName("WPTYP_I");
			// Parameters are set and the call is built before queryKey runs it; each branch keeps
			// this order.
			manager.setParameterList(getLabel(command));
			manager.buildSql("SP");
			result = manager.queryKey();
		}
		if (command.equalsIgnoreCase("save")) {
			// Fuehre eine gespeicherte Prozedur für das Vornehmen von Aenderungen
			// aus
			manager.setProcedureName("WPTYP_U");
			manager.setParameterList(getLabel(command));
			manager.buildSql("SP");
			result = manager.queryKey();
		}
		if (command.equalsIgnoreCase("delete")) {
			manager.setProcedureName("WPTYP_D");
			manager.setParameterList(getLabel(command));
			manager.buildSql("SP");
			result = manager.queryKey();
		}
		return result;
	}

	@Override
	public String getLabel(String command) {
		String label = "";
		if (command.equalsIgnoreCase("delete")) {
			label = toNumberLiteral(typeNumberField.getText().trim());
		} else {
			// Hochkommas in der Bezeichnung werden verdoppelt, damit der Text im
			// SQL-Literal bleibt
			label = toNumberLiteral(typeNumberField.getText().trim()) + ",'"
					+ designationField.getText().trim().replace("'", "''") + "'"
					+ "," + OmUtil.booleanToString(shortSaleCheck.isSelected())
					+ ",'" + positionCombo.getSelectedItem().toString().substring(0, 1) + "'";
		}
		// Appended in every case, so the period code is always the last parameter.
		label = label + ",'" + session.getPeriodCode() + "'";
		return label;
	}

	/**
	 * Liefert eine Typ-Nummer als SQL-Zahl; andere Eingaben werden als
	 * SQL-Literal mit verdoppelten Hochkommas uebergeben.
	 */
	private static String toNumberLiteral(String text) {
		// An optional minus followed by digits passes unquoted: "12" gives 12 and "-3" gives -3,
		// while "1a" becomes '1a' and "O'B" becomes 'O''B'; an empty field also matches and yields
		// an empty parameter.
		if (text.matches("-?\\d*")) {
			return text;
		}
		return "'" + text.replace("'", "''") + "'";
	}

	@Override
	public void setColumnVisible(boolean adding, int row) {
		Vector vector = new Vector();
		vector.setSize(typeData.getColumnCount());

		// Speichere die eingegebenen Daten in der Tabelle bzw. Vektor
		// entsprechend ab.
		if (adding) {
			fillRowValues(vector, adding, row);
			// Setze die neu hinzugefügte Zeile in die Tabelle ein.
			sortableModel.addRow(vector);
			table.selectLastRow();
		} else {
			// The last view column holds the row's index in rows, so the sorted view position maps
			// to the backing row, e.g. view row 0 showing 3 edits rows.elementAt(3); the value
			// must be an Integer for the cast.
			int intValue = (Integer) table.getModel().getValueAt(
					table.getSelectedRow(), table.getColumnCount() - 1);
			Vector rowValues = (Vector) rows.elementAt(intValue);

			fillRowValues(rowValues, adding, row);

			// Ersetze in der Tabelle entsprechende Zeile
			sortableModel.replaceRow(rowValues, intValue);
		}

	}

	/**
	 * Designation, short-sale flag and position letter are always written; number and index only
	 * for a new row, so an edit keeps the row's number and its place in rows.
	 */
	void fillRowValues(Vector vector, boolean adding, int row) {

		vector.setElementAt(typeData.toColumnValue(designationField.getText().trim(), 1), 1);
		vector.setElementAt(typeData.toColumnValue(OmUtil.booleanToString(shortSaleCheck.isSelected()), 2), 2);
		vector.setElementAt(typeData.toColumnValue(positionCombo.getSelectedItem().toString().substring(0, 1), 3), 3);
		if (adding) {
		    vector.setElementAt(typeData.toColumnValue(typeNumberField.getText().trim(), 0), 0);
		    // rows.size() before the add is the index the row gets once appended, e.g. 5 when rows
		    // holds 5 entries; setColumnVisible later reads it back.
		    vector.setElementAt(typeData.toColumnValue(String.valueOf(rows.size()), 4), 4);
		}
	}

	@Override
	public void setMessage(String command) {
		if (command.equalsIgnoreCase("new")) {
			typeNumberField.requestFocus();
		} else if (command.equalsIgnoreCase("change")) {
			designationField.requestFocus();
		}
	}

	@Override
	public void setEditable2(boolean editable) {
		typeNumberField.setEditable(editable);
	}

	/**
	 * Füllt die Eingabefelder mit den Werten der ausgewählten Tabellenzeile
	 * oder setzt sie zurück.
	 * 
	 * @param editing true übernimmt die Werte der ausgewählten Zeile, false
	 *                leert die Felder
	 */
	@Override
	public void setEditing(boolean editing) {
		// Needs a selected row: with none, getSelectedRow returns -1 and getValueAt fails; column
		// 2 must hold an Integer for the check box.
		if (editing) {
		    typeNumberField.setText(table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim());
		    designationField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
		    shortSaleCheck.setSelected(OmUtil.intToBoolean((Integer)table.getModel().getValueAt(table.getSelectedRow(), 2)));
		    positionCombo.selectByPrefix(table.getModel().getValueAt(table.getSelectedRow(), 3));
		} else {
		    typeNumberField.setText("");
		    designationField.setText("");
		    shortSaleCheck.setSelected(false);
		    // Clearing picks the Long entry by its L prefix.
		    positionCombo.selectByPrefix("L");
		}
	}

	void onTableChanged(TableModelEvent event) {
	}

	/**
	 * Each of the four inputs reports value changes to propertyChange below.
	 */
	void registerListeners() {
		typeNumberField.addValueChangeListener(this);
		designationField.addValueChangeListener(this);
		shortSaleCheck.addValueChangeListener(this);
		positionCombo.addValueChangeListener(this);
	}

	/**
	 * Setzt die Spaltenbreiten der Tabelle. Für jede Spalte wird zusätzlich
	 * ein Schalter übergeben.
	 */
	void setColumnWidths() {
		// Only number and designation get widths, 60 + 140 = 200, the scroll pane's width; columns
		// 2 to 4, flag, position and row index, are passed false with width 0.
		table.setColumnWidth(0, true, 60);
		table.setColumnWidth(1, true, 140);
		table.setColumnWidth(2, false, 0);
		table.setColumnWidth(3, false, 0);
		table.setColumnWidth(4, false, 0);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// After any input change, restoreForm runs with the navigation bar only when hasChanges
		// reports none.
		if (!hasChanges())
			restoreForm(true, navigationBar);
	}
}
