/*
 * Keeps a day's protocol of trade signals and free-text notes in an internal frame, and adds a
 * trade alarm and an interval alarm. Rows come from a WachprotokollQuery and are wrapped in a
 * VectorTableModel, then a SortableTableModel, and shown in an AutoSizeTable. Selecting a row
 * copies its values into the input fields through setEditing. Toolbar commands reach
 * handleCommand, which runs the database call in findColumn with the parameter text from getLabel
 * and mirrors the change into the table through setColumnVisible and fillRow. The two toggle
 * buttons drive a looping sound clip with a one-second countdown timer and a Quartz scheduler, and
 * closing the frame stops all three.
 */
package de.dalridor.bis.alarm;

import de.dalridor.branding.Branding;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.BisConstants;
import de.dalridor.bis.lookup.SignalLookup;
import de.dalridor.bis.lookup.WachtypeLookup;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.WachprotokollQuery;
import de.dalridor.bis.render.TimeCellRenderer;
import de.dalridor.bis.report.OutputFrame;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DateSpinner;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.TimeSpinner;
import de.dalridor.ui.VectorTableModel;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Internes Fenster für die Erfassung von Trend- und Tradesignalen.<br>
 * Die Eingaben erfolgen in einer Tabelle, die jederzeit mit den vorausgegangenen Einträgen
 * verglichen werden kann.<p>
 * 
 */
public class AlarmFrame extends EditableInternalFrame implements PropertyChangeListener {
	
	// ---- Objektvariablen -----

	private VectorTableModel tableModel;
	/**
	 * Row vectors loaded by the query and shared with tableModel; column 7 of each row holds that
	 * row's position in this vector, which setColumnVisible uses to find the row to update.
	 */
	private Vector rows;
	/**
	 * Header texts from the query, with indices 0 to 6 overwritten in init; index 7 keeps the
	 * query's own name.
	 */
	private Vector columnNames;
	/**
	 * Reloaded by applyFilter and init; also supplies the column count and convertValue for
	 * building table rows.
	 */
	private WachprotokollQuery query;
	/**
	 * Reused for every insert, delete and update: findColumn sets its procedure name and
	 * parameters before each call.
	 */
	private SqlCommand statement;
	/**
	 * Package-visible so that HeaderClickListener can sort by a clicked column; replaced together
	 * with tableModel in applyFilter.
	 */
	SortableTableModel sortModel;
	private SignalLookup signalItems;
	private WachtypeLookup typeItems;
	/**
	 * Stays null until the interval toggle is first switched on; toggleIntervalAlarm then creates
	 * a new factory and scheduler on each switch-on.
	 */
	private SchedulerFactory schedulerFactory;
	private Scheduler scheduler;
	/**
	 * Holds the most recently created clip so that stopAlarmSound and onFrameClosing can stop it;
	 * it stays null if the URL could not be built.
	 */
	private AudioClip alarmClip;
	/**
	 * Package-visible so that CountdownListener can stop it at zero; a new timer is created on
	 * each start of the trade alarm.
	 */
	Timer countdownTimer;
	/**
	 * Seconds left, counted down by CountdownListener once per timer tick and reset to
	 * AppConfig.tradeAlarmCountdown in startCountdown.
	 */
	int countdown = AppConfig.tradeAlarmCountdown;
	private JToggleButton tradeAlarmToggle;
	private JToggleButton intervalToggle;	
	private JPanel topPanel;
	private JPanel bottomPanel;
	private JScrollPane tableScroll;
	private JScrollPane textScroll;
	private JScrollPane feelingsScroll;
	private JScrollPane thoughtsScroll;
	JLabel countdownLabel;
	private JLabel dateLabel;
	private CustomLabel thoughtsLabel;
	private CustomLabel feelingsLabel;
	private CustomLabel signalLabel;
	private CustomLabel textLabel;
	private JLabel messageLabel;
	private DbComboBox signalField;
	private DbComboBox typeField;
	private CheckBox tradeFlag;
	private DatePickerPanel dateField;
	private CustomLabel secondsLabel;
	private RecordNavigationPanel toolbar;
	/**
	 * Package-visible because HeaderClickListener and SelectionListener read its column model and
	 * selection.
	 */
	AutoSizeTable table;
	private TimeSpinner timeField;
	private InteractiveTextArea thoughtsArea;
	private InteractiveTextArea feelingsArea;
	private InteractiveTextArea textArea;

	// ---- Konstruktor ---------

	/** 
	 * Constructor
	 */
	public AlarmFrame() {
		super();
		// Loads the data, builds the form and wires the listeners; see init for the required
		// order.
		init();
	}

	
	// ---- Interface ---------

	/**
	 * Filtert Daten in der Datenbank über Jahr, Monat und Tag.
	 **/
	public void applyFilter(final int year, final int month, final int day) {
		// The filter values go into the query before loadResults so that the reload returns only
		// that day's rows.
		query.setYear(year);
		query.setMonth(month);
		query.setDay(day);
		// --- Query neu ausführen ---
		query.loadResults();
		// Both models are rebuilt around the new row vector, because the old models still point at
		// the previous rows.
		rows = query.getRows();
		tableModel = new VectorTableModel(rows, columnNames);
		sortModel  = new SortableTableModel(tableModel);
		table.setModel(sortModel);
		// --- TableModel neu konfigurieren ---
		configureColumns();
		// --- RecordNavigationPanel aktualisieren ---
		toolbar.updateButtonStates();

		// Selecting the first row fires SelectionListener, which fills the fields; with no rows no
		// selection event comes, so the fields are cleared directly.
		if (!rows.isEmpty()) {
			table.selectFirstRow();
		} else {
			setEditing(false);
		}
	}
	
	/**
	 * Übernimmt die Werte der selektierten Zeile in die Eingabefelder bzw. leert die Eingabefelder.
	 */
	@Override
	public void setEditing(boolean editing) {
		// true copies the selected row into the fields, false clears them; the values are read
		// from table.getModel(), which is the sortable model.
		if (editing)  {
			// With an empty model there is no row to read, so the fields keep their current
			// contents.
			if (table.getModel().getRowCount() > 0) {
				// Column order in the model: 0 timestamp, 1 type key, 2 signal key, 3 trade flag
				// as Integer, 4 text, 5 feelings, 6 thoughts.
				timeField.setValue((Timestamp)table.getModel().getValueAt(table.getSelectedRow(), 0));
				
				typeField.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 1));
				signalField.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 2));
				// The stored Integer is turned into a boolean by OmUtil.intToBoolean before it
				// sets the check box.
				tradeFlag.setSelected(OmUtil.intToBoolean(((Integer) table.getModel().getValueAt(table.getSelectedRow(), 3)).intValue()));
			
				textArea.setText(table.getModel().getValueAt(table.getSelectedRow(), 4).toString());
				feelingsArea.setText(table.getModel().getValueAt(table.getSelectedRow(), 5).toString());
				thoughtsArea.setText(table.getModel().getValueAt(table.getSelectedRow(), 6).toString());
			}
		}
		else {
			// The cleared state puts the start of today, as given by AppConfig2, into the time
			// field, and passes null as key to both combo boxes.
			timeField.setValue(AppConfig2.getInstance().todayStart());
			typeField.selectByKey(null);
			signalField.selectByKey(null);
			tradeFlag.setSelected(false);
			textArea.setText("");
			feelingsArea.setText("");
			thoughtsArea.setText("");
		}
	}	
	
	/**
	 * Änderungen im TableModel werden hier nicht weiter ausgewertet.
	 */
	void onTableChanged(TableModelEvent e) {
	}

	/** 
	 * Registriert das Fenster als Listener an den Eingabekomponenten.
	 */
	void bindListeners() {
		// Each component reports edits to propertyChange on this frame; typeField is not
		// registered here.
		signalField.addEditListener(this);
		tradeFlag.addEditListener(this);
		textArea.addChangeListener(this);
		feelingsArea.addChangeListener(this);
		thoughtsArea.addChangeListener(this);
	}

	/**
	 * Konfiguriert Spaltenbreiten und Renderer der Tabelle.
	 */
	void configureColumns() {
		// Indices 0 to 7 cover every model column, including the row-index column 7; only column 0
		// gets a fixed width of 70 and the TimeCellRenderer.
		table.setColumnWidth(0, true, 70);
		table.setColumnWidth(1, false, 0);
		table.setColumnWidth(2, false, 0);
		table.setColumnWidth(3, false, 0);
		table.setColumnWidth(4, false, 0);
		table.setColumnWidth(5, false, 0);
		table.setColumnWidth(6, false, 0);
		table.setColumnWidth(7, false, 0);
		table.getColumn(table.getColumnName(0)).setCellRenderer(new TimeCellRenderer());
	}

	/**
	 * Prepares the fields for a new entry: current time, first type entry, and focus on the time
	 * field.
	 */
	@Override
	public void reset() {
		timeField.setValue(new Timestamp(System.currentTimeMillis()));
		typeField.setSelectedIndex(0);
		timeField.requestFocus();
	}

	/**
	 * Führt die Datenbankoperation zum Command aus (Einfügen, Löschen, Ändern).
	 */
	@Override
	public int findColumn(String command) {
		// Stays 0 for any command other than saveNew, delete or save, so no database call is made
		// for them.
		int result = 0;

		// Each matching command sets its own procedure name, sets the parameter text from getLabel
		// and calls queryKey, whose return value becomes the result; the three checks are
		// independent ifs, but the commands rule each other out.
		if (command.equalsIgnoreCase("saveNew") ) {
			statement.setProcedureName("wachprot_i");
			statement.setParameterList(getLabel(command));
			statement.buildSql("");
			result = statement.queryKey();
		}
		if (command.equalsIgnoreCase("delete") ) {
			statement.setProcedureName("wachprot_d");
			statement.setParameterList(getLabel(command));
			statement.buildSql("");
			result = statement.queryKey();
		}
		if (command.equalsIgnoreCase("save") ) {
			statement.setProcedureName("wachprot_u");
			statement.setParameterList(getLabel(command));
			statement.buildSql("");
			result = statement.queryKey();
		}
		return result;
	}

	/**
	 * Erzeugt die Parameterliste für die Datenbankoperation.
	 */
	@Override
	public String getLabel(String command) {
		// Builds the comma-separated parameter text that findColumn passes to the statement.
		String label = "";
		// A blank signal is passed through OmUtil.nullIfEmpty without quotes; otherwise the
		// trimmed text from combo column 1 is quoted with its single quotes doubled, and a comma
		// is appended in both cases.
		String s = signalField.getSelectedColumnText(1).trim().length() == 0 ? OmUtil.nullIfEmpty(signalField.getSelectedColumnText(1).trim())+"," : "'"+signalField.getSelectedColumnText(1).trim().replace("'", "''")+"',";
		// Every command starts with a quoted date-time made from the first ten characters of the
		// day text, a space and the time text, followed by the type from combo column 1 passed
		// through OmUtil.nullIfEmpty.
		String t = "'" +dateField.getDayText().trim().substring(0,10)+ " " +timeField.getTimeText().trim()+ "'," +
					OmUtil.nullIfEmpty(typeField.getSelectedColumnText(1).trim());

		// Only the two save commands add signal, trade flag, text, feelings and thoughts; delete
		// sends just the date-time and type.
		if (command.equalsIgnoreCase("saveNew") || command.equalsIgnoreCase("save")) {
			// Hochkommas in Freitexten werden für das SQL-Literal verdoppelt
			t += ("," + s + OmUtil.booleanToString(tradeFlag.isSelected()) +  ",'"+textArea.getText().trim().replace("'", "''") + "'" + ",'"+
					feelingsArea.getText().trim().replace("'", "''")+ "'" + ",'" +thoughtsArea.getText().trim().replace("'", "''") + "'");
		}
		label = t;
				
		return label;
	}

	/**
	 * Aktualisiert die Tabellenanzeige mit neuen, geänderten oder gelöschten Zeilen.<br>
	 * Anwendung der Methode: <br>
	 * <ul>
	 * <li> Nach (erfolgreicher) Ausführung einer Datenbankoperation
	 * <li> Nach lokaler Modifikation einer Datenzeile
	 * </ul>
	 */
	@Override
	public void setColumnVisible(boolean adding, int rowIndex) {
		// Sized to the query's column count, so that setElementAt in fillRow can address each
		// column index.
		Vector row = new Vector();
		row.setSize(query.getColumnCount());
		
		// A new row receives every column in fillRow, is appended through the sort model and
		// selected as the last row.
		if (adding) { // Einfügen einer Zeile
			fillRow(row, adding, rowIndex);
			sortModel.addRow(row);
			table.selectLastRow();
		}
		else { // Ändern bzw. Löschen einer Zeile
			// Selektierte Zeile wird bestimmt.
			int index = ((Integer)table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount()-1)).intValue();
			// The existing vector is changed in place, so time, type and index keep their stored
			// values and only columns 2 to 6 are overwritten.
			row = (Vector)rows.elementAt(index);
			fillRow(row, adding, rowIndex);
			sortModel.updateRow(row, index);
		}
	}

	/**
	 * Zeile über Spaltenwerte befüllen.
	 * Anwendung: 
	 * <ul>
	 * <li> Datenbankoperation
	 * <li> Lokale Änderung (Propagierung ans TableModel)
	 * </ul>
	 */
	void fillRow(Vector row, boolean adding, int rowIndex) {
		// A non-blank signal keeps only the first six characters of combo column 1; each value
		// goes through query.convertValue with its column index to get the column's type.
		row.setElementAt(query.convertValue(signalField.getSelectedColumnText(1).trim().length() > 0 ? signalField.getSelectedColumnText(1).substring(0, 6) : signalField.getSelectedColumnText(1).toString(), 2), 2);
		row.setElementAt(query.convertValue(OmUtil.booleanToString(tradeFlag.isSelected()), 3), 3);
		row.setElementAt(query.convertValue(textArea.getText().trim(), 4), 4);
		row.setElementAt(query.convertValue(feelingsArea.getText().trim(), 5), 5);
		row.setElementAt(query.convertValue(thoughtsArea.getText().trim(), 6), 6);
		
		// Time, type and index are set only for new rows, because an update keeps the row's
		// original values.
		if (adding) {
			String t = dateField.getDayText().trim().substring(0,10) + " " + timeField.getTimeText().trim();
			row.setElementAt(query.convertValue(t, 0), 0);
			row.setElementAt(query.convertValue(typeField.getSelectedColumnText(1).trim(), 1), 1);
			// The new row's index is the current size of rows, which is the position it will take;
			// with 5 rows loaded it receives index 5.
			row.setElementAt(query.convertValue(String.valueOf(rows.size()), 7), 7);
		}
	}

	/**
	 * Setzt den Fokus in Abhängigkeit des RecordNavigationPanel Command.
	 */
	@Override
	public void setMessage(String command) {

		// "new" starts at the time field and "change" at the signal field; any other command
		// leaves the focus where it is.
		if (command.equalsIgnoreCase("new")) {
			timeField.requestFocus();
		}
		else if (command.equalsIgnoreCase("change")) {
			signalField.requestFocus();
		}
	}
	
	@Override
	public void setEditable2(boolean state) {
		// Only time and type are toggled here; both start out disabled in initComponents.
		timeField.setEnabled(state);
		typeField.setEnabled(state);
	}
	
	// --------------- Private -----------------

    /**
     * Initialisiert das Fenster
     */
    private void init() {
		// Order matters: the query must be loaded before its rows and names are read, and
		// initComponents must create the table before a model is set on it.
		statement = new SqlCommand();
		query = new WachprotokollQuery();
		query.loadResults();
		rows = query.getRows();
		columnNames = query.getColumnNames();
		// --- Pick-up Spaltennamen ---
		columnNames.setElementAt("", 0);
		columnNames.setElementAt("", 1);
		columnNames.setElementAt("Signal", 2);
		columnNames.setElementAt("Ausgeführt", 3);
		columnNames.setElementAt("Text", 4);
		columnNames.setElementAt("Gefühle", 5);
		columnNames.setElementAt("Gedanken", 6);
		// --- TableModel und SortableTableModel erzeugen ---
		tableModel = new VectorTableModel(rows, columnNames);
		// The listener is attached only to this first model; the model that applyFilter builds
		// does not get it.
		tableModel.addTableModelListener(new TableChangeListener(this));
		sortModel  = new SortableTableModel(tableModel);
		// --- GUI setup
		initComponents();
		// Replaces the placeholder model that initComponents sets on the table.
		table.setModel(sortModel);
		table.getTableHeader().addMouseListener(new HeaderClickListener(this));
		bindListeners();
		// --- RecordNavigationPanel setup ---
		toolbar.getSelf().setTableModel(table);
		configureColumns();
		table.getSelectionModel().addListSelectionListener(new SelectionListener(this));
		// The newest entry is selected at startup, which fills the input fields through
		// SelectionListener.
		if (!rows.isEmpty())
			table.selectLastRow();
    }
		
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		topPanel = new JPanel();
		dateLabel = new JLabel();
		tradeAlarmToggle = new JToggleButton();
		intervalToggle = new JToggleButton();
		dateField = new DatePickerPanel();
		countdownLabel = new JLabel();
		tableScroll = new JScrollPane();
		table = new AutoSizeTable();
		toolbar = new RecordNavigationPanel();
		bottomPanel = new JPanel();
		messageLabel = new JLabel();
		timeField = new TimeSpinner();
		signalLabel = new CustomLabel();
		signalField = new DbComboBox();
		tradeFlag = new CheckBox();
		textLabel = new CustomLabel();
		textScroll = new JScrollPane();
		textArea = new InteractiveTextArea();
		feelingsLabel = new CustomLabel();
		feelingsScroll = new JScrollPane();
		feelingsArea = new InteractiveTextArea();
		thoughtsLabel = new CustomLabel();
		thoughtsScroll = new JScrollPane();
		thoughtsArea = new InteractiveTextArea();
		secondsLabel = new CustomLabel();
		typeField = new DbComboBox();

		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		// Labels that come from the resource bundle are the frame title and the feelings label;
		// the other texts are written inline.
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp");
		setTitle(bundle.getString("ATTENTION_FRAME_TITLE")); // NOI18N
		addInternalFrameListener(new InternalFrameCloseListener(this));

		topPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		dateLabel.setText("Datum"); // NOI18N

		tradeAlarmToggle.setIcon(new BrandedIcon("", 16, Branding.getInstance().getIconForeground(), Branding.getInstance().getIconBackground()));
		tradeAlarmToggle.setMnemonic('A');
		tradeAlarmToggle.setText("Trade-Alarm"); // NOI18N
		tradeAlarmToggle.setToolTipText(""); // NOI18N
		tradeAlarmToggle.addActionListener(new SaveActionListener(this));

		intervalToggle.setIcon(new BrandedIcon("", 16, Branding.getInstance().getIconForeground(), Branding.getInstance().getIconBackground()));
		intervalToggle.setMnemonic('W');
		intervalToggle.setText("Intervall-Wecker"); // NOI18N
		intervalToggle.setToolTipText("Schaltet den Intervall-Wecker ein bzw. aus (Statusabfrage zu jeder vollen Stunde)!"); // NOI18N
		intervalToggle.addActionListener(new DeleteActionListener(this));

		// Date changes from the picker are passed to this frame through a TableStateListener.
		dateField.addChangeListener2(new TableStateListener(this));

		countdownLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
		countdownLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

		javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
		topPanel.setLayout(topPanelLayout);
		topPanelLayout.setHorizontalGroup(
			topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(topPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(dateLabel)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(countdownLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(tradeAlarmToggle)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(intervalToggle)
				.addContainerGap())
		);
		topPanelLayout.setVerticalGroup(
			topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(topPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(topPanelLayout.createSequentialGroup()
						.addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
							.addComponent(dateLabel)
							.addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(tradeAlarmToggle)
							.addComponent(intervalToggle))
						.addGap(0, 0, Short.MAX_VALUE))
					.addComponent(countdownLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);

		// Placeholder model with four empty columns; init replaces it with the sortable model
		// right after this method returns.
		table.setModel(new javax.swing.table.DefaultTableModel(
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
		tableScroll.setViewportView(table);

		toolbar.addPropertyChangeListener(new DataPropertyListener(this));

		messageLabel.setText(""); // NOI18N
		timeField.setToolTipText("Uhrzeit im Format: Stunden:Minuten:Sekunden");
		// Time and type stay disabled until setEditable2 enables them.
		timeField.setEnabled(false);
		signalLabel.setText("Signal");
		signalItems = new SignalLookup();
		// The combo shows two columns; getLabel and fillRow read the signal value from column 1.
		signalField.setColumnWidths(new int[]{10, 0});
		signalField.setAlignments(new char[]{});
		signalField.setColumns(2);
		// The lookup's result set is set as source first, and fillItems then loads the entries
		// from it.
		signalField.setSource(signalItems.getResultSet());
		signalField.setToolTipText("Handelssignal");
		signalField.fillItems();
		tradeFlag.setText(""); // NOI18N
		textLabel.setText("Text"); // NOI18N
		textArea.setColumns(20);
		textArea.setLineWrap(true);
		textArea.setRows(5);
		textArea.setToolTipText("Beliebige Texteingabe");
		textArea.setWrapStyleWord(true);
		textScroll.setViewportView(textArea);

		feelingsLabel.setText(bundle.getString("gefuehle")); // NOI18N
		feelingsArea.setColumns(20);
		feelingsArea.setLineWrap(true);
		feelingsArea.setRows(5);
		feelingsArea.setToolTipText("Persönlicher Status: Wie fühlen Sie sich ?");
		feelingsArea.setWrapStyleWord(true);
		feelingsScroll.setViewportView(feelingsArea);

		thoughtsLabel.setText("Gedanken"); // NOI18N
		thoughtsArea.setColumns(20);
		thoughtsArea.setLineWrap(true);
		thoughtsArea.setRows(5);
		thoughtsArea.setToolTipText("Persönlicher Status: Welche Gedanken gehen Ihnen gerade durch den Kopf?");
		thoughtsArea.setWrapStyleWord(true);
		thoughtsScroll.setViewportView(thoughtsArea);

		secondsLabel.setText(""); // NOI18N
		typeItems = new WachtypeLookup();
		typeField.setColumnWidths(new int[]{10, 0});
		typeField.setAlignments(new char[]{});
		typeField.setColumns(2);
		typeField.setEnabled(false);
		// Same two-column setup as the signal combo; column 1 provides the type value used in
		// getLabel and fillRow.
		typeField.setSource(typeItems.getResultSet());
		typeField.setToolTipText("Typ der Eingabe (Texteintrag oder Signaleintrag)");
		typeField.fillItems();

		javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
		bottomPanel.setLayout(bottomPanelLayout);
		bottomPanelLayout.setHorizontalGroup(
			bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(bottomPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(messageLabel)
					.addComponent(signalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(textLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(feelingsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(thoughtsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(4, 4, 4)
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(textScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
					.addComponent(feelingsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
					.addComponent(thoughtsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
					.addGroup(bottomPanelLayout.createSequentialGroup()
						.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
							.addGroup(javax.swing.GroupLayout.Alignment.LEADING, bottomPanelLayout.createSequentialGroup()
								.addComponent(timeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGap(18, 18, 18)
								.addComponent(secondsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(typeField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addComponent(signalField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 294, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 192, Short.MAX_VALUE)
						.addComponent(tradeFlag, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		bottomPanelLayout.setVerticalGroup(
			bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(bottomPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(messageLabel)
					.addComponent(timeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(secondsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(typeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(signalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(signalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(tradeFlag, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(13, 13, 13)
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(textLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(textScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(feelingsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(feelingsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(thoughtsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(thoughtsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
				.addContainerGap())
		);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(toolbar, javax.swing.GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(tableScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(10, 10, 10)
						.addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(14, 14, 14))
					.addGroup(layout.createSequentialGroup()
						.addComponent(topPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()))
				)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(toolbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		);
		// Sizes the frame to the preferred sizes of the layout just built.
		pack();
	}//GEN-END:initComponents

	/**
	 * Verarbeitet die Commands des RecordNavigationPanel (Schließen, Drucken und Datenoperationen).
	 */
	void handleCommand(PropertyChangeEvent evt) {
		// The toolbar passes the command name as the event's new value.
		String action = evt.getNewValue().toString();
		
		// Closes the frame that the desktop pane reports as selected; a veto is only logged at
		// INFO level.
		if (action.equals("dataClose"))
			try {
				AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
			} catch (PropertyVetoException e) {
				Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", e);
			}
		// With a date set, the report gets that timestamp as both start and end; without one, the
		// instanceof check fails on null and the report opens with no range.
		if (action.equals("print")) {
			OutputFrame child = null;
			java.sql.Timestamp localBegin = dateField.getTimestamp();
			
			if (localBegin instanceof Timestamp)
				child = new OutputFrame("attention.jasper", localBegin, localBegin);
			else {
				child = new OutputFrame("attention.jasper");
			}
			
			AppConfig2.getInstance().showDialogFrame(child, null, true);
		}

		// ---- Local data administration action ----
		bindDataTable(this, toolbar, action, sortModel, table, statement, rows);
		
		// Datumsauswahl während der Bearbeitung deaktivieren
		if (action.equals("change") || action.equals("new"))
			dateField.setEnabled(false);
		else
			dateField.setEnabled(true);
	}

	/**
	 * Schaltet den Trade-Alarm ein bzw. aus.
	 */
	void onTradeAlarmToggled(ActionEvent evt) {
		// Switching on starts the looping sound and the countdown; switching off stops both and
		// clears the label.
		if (evt.getSource() instanceof JToggleButton) {
			if (((JToggleButton)evt.getSource()).isSelected()) {
				startAlarmSound();
				startCountdown();
			}
			else {
				stopAlarmSound();
				stopCountdown();
				countdownLabel.setText("");
			}
		}
	}

	/** Starten der Sound-Ausgabe. */
	private void startAlarmSound() {
		try {
			URL url = null;
			
			// An empty setting is replaced by media/tradealarm.wav under the working directory and
			// written back, so later calls use the same path.
			if (AppConfig.tradeAlarm.isEmpty())
				AppConfig.tradeAlarm = System.getProperty("user.dir")+"/media/tradealarm.wav";

			String tradeAlarmPath = AppConfig.tradeAlarm;
			
			url = new URL("file:///"+tradeAlarmPath);
			alarmClip=Applet.newAudioClip(url);
			
			if (alarmClip != null) {
				// loop repeats the clip until stopAlarmSound or onFrameClosing stops it.
				alarmClip.loop();
			}
		} catch (MalformedURLException ex) {
			Logger.getLogger(AlarmFrame.class.getName()).log(Level.SEVERE, null, ex);
			alarmClip = null;
		}
	}

	/** Stoppen der Sound-Ausgabe. */
	private void stopAlarmSound() {
		if (alarmClip != null) {
			alarmClip.stop();
		}
	}

	/** Startet den Countdown. */
	private void startCountdown() {
		// The label is shown in red and starts at the configured number of seconds; if that is 30,
		// it shows 30, then 29 after the first tick, and the timer stops when it reaches 0.
		countdownLabel.setForeground(BisConstants.COLOR_RED);
		countdown = AppConfig.tradeAlarmCountdown;
		countdownLabel.setText(String.valueOf(countdown));
		// Fires every 1000 ms; each tick runs CountdownListener, which lowers countdown and
		// updates the label.
		countdownTimer=new javax.swing.Timer(1000, new CountdownListener(this));
		countdownTimer.start();
	}

	/** Ausschalten des Countdown. */
	private void stopCountdown() {
		// Also covers the case where the trade alarm was never switched on and no timer exists
		// yet.
		if (countdownTimer != null)
			if (countdownTimer.isRunning())
				countdownTimer.stop();
	}

	/**
	 * Interval-Alarm wird an/ausgeschaltet.
	 * @param evt
	 */
	void toggleIntervalAlarm(ActionEvent evt) {
		if (evt.getSource() instanceof JToggleButton) {
			try {
				if (((JToggleButton)evt.getSource()).isSelected()) {
					// Each switch-on creates and starts a fresh scheduler; switch-off shuts it
					// down, and any scheduler error is logged.
					schedulerFactory = new StdSchedulerFactory();

					// get a "scheduler" from the factory
					scheduler = schedulerFactory.getScheduler();

					scheduler.start();

					// define the job and tie it to the ReminderJob class
					JobDetail jobDetail = new JobDetail("myJob", null, ReminderJob.class);

					// Trigger the job to run on the next round minute
					Trigger trigger = TriggerUtils.makeMinutelyTrigger(AppConfig.wakeAlarmInterval);
					// The first firing is moved to the next whole minute after now.
					trigger.setStartTime(TriggerUtils.getEvenMinuteDate(new Date()));
					trigger.setName("myTrigger");

					// Tell the scheduler to schedule the job using our trigger
					scheduler.scheduleJob(jobDetail, trigger);				
				}
				else {
					// Shutting down ends all scheduled firings; the next switch-on builds a new
					// scheduler.
					scheduler.shutdown();

				}
			}
			catch (Exception ex) {
				Logger.getLogger(AlarmFrame.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
	
	/**
	 * Beendet Intervall-Wecker, Sound-Ausgabe und Countdown beim Schließen des Fensters.
	 */
	void onFrameClosing(InternalFrameEvent evt) {
		try {
			// The instanceof checks also work as null checks for parts that were never started.
			if (scheduler instanceof Scheduler)
				scheduler.shutdown();

			if (alarmClip instanceof AudioClip)
				alarmClip.stop();
			
			if (countdownTimer instanceof javax.swing.Timer)
				countdownTimer.stop();
			
		} catch (SchedulerException ex) {
			// Only a scheduler error is caught here; it is logged and the remaining steps in the
			// try are skipped.
			Logger.getLogger(AlarmFrame.class.getName()).log(Level.SEVERE, "Intervall-Wecker konnte beim Schlie\ufffden des Fensters nicht beendet werden!", ex);
		}
	}

	/**
	 * Ändert den Datumsbereich für die Filterung der Tabelle.
	 * @param evt
	 */
	void onDateChanged(ChangeEvent evt) {
		// Only changes from a DateSpinner are handled; its timestamp is split into calendar fields
		// for the filter.
		if (evt.getSource() instanceof DateSpinner) {
			long time = ((DateSpinner)evt.getSource()).getTimestampFromValue().getTime();
			Calendar cal = new GregorianCalendar();
			cal.setTimeInMillis(time);
			// Calendar.MONTH counts from 0, so 1 is added: January arrives as 0 and is passed to
			// the filter as 1.
			applyFilter(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH));
		}
	}
	/**
	 * Reagiert auf Änderungen in den Eingabekomponenten des Frame.<br>
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Called by the input components registered in bindListeners; the selection is restored
		// only when hasChanges reports no pending changes.
		if (!hasChanges())
			restoreSelection(true, toolbar, table);
	}
}
