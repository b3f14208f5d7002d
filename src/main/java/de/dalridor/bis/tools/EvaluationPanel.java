/*
 * Shows one evaluation as a date field, a table of criteria with points and a free comment area,
 * and lets callers read these values back. Rows come either from a stored evaluation through
 * BwdatposQuery (setValues with a key) or from all template rows through BwkritQuery
 * (loadNewEvaluation). Both paths fill the shared rows and columnNames vectors before setupTable
 * builds a fresh model from them. The table shows that model through a SortableTableModel, and
 * model changes reach onTableChanged through TableChangeForwarder2.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import de.dalridor.bis.query.BwdatposQuery;
import de.dalridor.bis.query.BwkritQuery;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DateSpinner;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RightAlignedCellRenderer;
import de.dalridor.ui.SortableTableModel;

public class EvaluationPanel extends InteractivePanel
implements PropertyChangeListener {

	/**
	 * Query of the last stored evaluation loaded by loadCriteria; it stays null until a non-null
	 * key is passed to setValues.
	 */
	private BwdatposQuery criteria;
	private static Logger logger;
	/**
	 * Each load path replaces both rows and columnNames before calling setupTable, which builds
	 * the model from them.
	 */
	private Vector rows;
	private Vector columnNames;
	private EditableTableModel tableModel;
	/**
	 * Package-private so that HeaderClickListener4 can sort through it; it is replaced on every
	 * setupTable call.
	 */
	SortableTableModel rowSorter;
	private JScrollPane tableScroll;
	private JScrollPane commentScroll;
	private CustomLabel dateLabel;
	private CustomLabel criteriaLabel;
	private CustomLabel summaryLabel;
	private DateSpinner dateField;
	/**
	 * Package-private because HeaderClickListener4 and SelectionListener3 reach it through their
	 * panel field.
	 */
	AutoSizeTable table;
	private InteractiveTextArea commentArea;

	public EvaluationPanel() {
		initComponents();
		// The listeners are attached once here, while the model behind the table is swapped on
		// each load.
		table.getTableHeader().addMouseListener(
				new HeaderClickListener4(this));
		table.getSelectionModel().addListSelectionListener(
				new SelectionListener3(this));
	}

	public void setDateEnabled(boolean enabled) {
		dateField.setEnabled(enabled);
	}

	private void initComponents() {

		dateLabel = new CustomLabel();
		dateField = new DateSpinner();
		criteriaLabel = new CustomLabel();
		tableScroll = new JScrollPane();
		table = new AutoSizeTable();
		summaryLabel = new CustomLabel();
		commentScroll = new JScrollPane();
		commentArea = new InteractiveTextArea();

		dateLabel.setText("Datum");

		// Stays disabled until loadNewEvaluation or setDateEnabled(true) enables it.
		dateField.setEnabled(false);

		criteriaLabel.setText("Kriterien");

		// Placeholder with four empty rows and no columns, shown until setValues or
		// loadNewEvaluation installs a real model.
		table.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[] {}));
		tableScroll.setViewportView(table);

		summaryLabel.setText("Summativ");

		commentArea.setColumns(20);
		commentArea.setLineWrap(true);
		commentArea.setRows(5);
		commentArea.setToolTipText("Summative Bewertung mit Kommentar und Ausblick");
		commentArea.setWrapStyleWord(true);
		commentScroll.setViewportView(commentArea);

		// Labels form the left column and the date field, table and comment area the right; the
		// table and comment scroll panes are the parts that grow with the panel.
		GroupLayout l = new GroupLayout(this);
		this.setLayout(l);
		l.setHorizontalGroup(
				l.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(l.createSequentialGroup()
						.addContainerGap()
						.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(criteriaLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(summaryLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(commentScroll, -1, 316, Short.MAX_VALUE)
										.addComponent(dateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addComponent(tableScroll, -1, 316, Short.MAX_VALUE))
										.addContainerGap()));
		l.setVerticalGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(l.createSequentialGroup()
						.addContainerGap()
						.addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(dateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(criteriaLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addComponent(tableScroll, -1, 160, Short.MAX_VALUE))
										.addGap(17, 17, 17)
										.addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(l.createSequentialGroup()
														.addComponent(summaryLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
														.addGap(95, 95, 95))
														.addComponent(commentScroll, -1, 109, Short.MAX_VALUE))));
	}

	/**
	 * liest die Kriterien zum übergebenen Schlüssel ein.<br>
	 * Wenn kein Schlüssel übergeben wird, bleibt die Tabelle leer.<br>
	 * übernimmt außerdem das Datum und den Kommentar, sofern vorhanden.
	 *
	 */
	public void setValues(Integer bwkey, Timestamp datum, String comment) {
		// instanceof is false for null, so a null key gives an empty table with the five fixed
		// headers.
		if (bwkey instanceof Integer) {
			loadCriteria(bwkey);
		} else {
			rows = new Vector();
			columnNames = new Vector();
			columnNames.add("Key");
			columnNames.add("Key-Kriterium");
			columnNames.add("Kriterium");
			columnNames.add("Punkte");
			columnNames.add("index");
			setupTable();
		}
		// A null date or comment leaves the field's current content unchanged rather than clearing
		// it.
		if (datum instanceof Timestamp) {
			dateField.setDateValue(datum);
		}
		if (comment instanceof String) {
			commentArea.setText(comment);
		}
	}

	/**
	 * legt eine neue Bewertung mit allen Kriterien der Vorlage an, jeweils mit 0 Punkten.
	 */
	public void loadNewEvaluation() {
		dateField.setEnabled(true);
		rows = new Vector();
		columnNames = new Vector();
		columnNames.add("Key");
		columnNames.add("Key-Kriterium");
		columnNames.add("Kriterium");
		columnNames.add("Punkte");
		columnNames.add("index");
		BwkritQuery source = new BwkritQuery();
		source.loadResults();
		Vector vec = source.getRows();
		Iterator iter = vec.iterator();
		Object ob;
		// i counts only Vector entries, so a skipped non-Vector entry leaves no gap in the
		// indices; the third template row gets index 2.
		int i = 0;
		while (iter.hasNext()) {
			ob = iter.next();
			if (ob instanceof Vector) {
				Vector sourceVec = (Vector) ob;
				Vector goalVec = new Vector();
				// New rows have no key yet; column 0 of the template row goes into Key-Kriterium,
				// column 1 into Kriterium, and the points start at 0.
				goalVec.add(null);
				goalVec.add(sourceVec.get(0));
				goalVec.add(sourceVec.get(1));
				goalVec.add(new Integer(0));
				goalVec.add(new Integer(i++));
				rows.add(goalVec);
			}
		}
		setupTable();
	}

	private void loadCriteria(Integer _key) {
		criteria = new BwdatposQuery();
		criteria.setBwdatKey(_key.intValue());
		// The rows and column names are read only after executeQuery and loadResults have both
		// run.
		criteria.executeQuery();
		criteria.loadResults();
		rows = criteria.getRows();
		columnNames = criteria.getColumnNames();
		// Only the first four headers are renamed, so the query must return at least four columns
		// or setElementAt throws ArrayIndexOutOfBoundsException; any further column keeps the name
		// the query gave it.
		columnNames.setElementAt("Key", 0);
		columnNames.setElementAt("Key-Kriterium", 1);
		columnNames.setElementAt("Kriterium", 2);
		columnNames.setElementAt("Punkte", 3);
		setupTable();
	}

	private void setupTable() {
		// Every call builds a new model and a new sorter, so the listener added below belongs to
		// this model only.
		tableModel = new EditableTableModel(rows, columnNames);
		// The static logger is fetched again on every call.
		logger = Logger.getLogger(getClass().getName());
		tableModel.addTableModelListener(
				new TableChangeForwarder2(this));
		rowSorter = new SortableTableModel(tableModel);
		table.setModel(rowSorter);

		setColumnWidths();

		// Looks the column up by the name shown at view position 3, which is Punkte in both load
		// paths.
		table.getColumn(table.getColumnName(3)).setCellRenderer(
				new RightAlignedCellRenderer());

		// An empty table, as after a null key, gets no initial selection.
		if (!rows.isEmpty()) {
			table.selectFirstRow();
		}
		// Runs on every setupTable call, so each load registers this panel on the comment area
		// once more.
		bindCommentListener();
	}

	public String getComment() {
		return commentArea.getText();
	}

	/**
	 * Returns the editor's text, not a Timestamp, so the caller receives the date as it is
	 * displayed.
	 */
	public String getDate() {
		return dateField.getEditorField().getText();
	}

	/**
	 * SelectionListener3 calls this only when a row is selected; it does nothing here.
	 */
	public void onRowSelected(boolean rowsExist) {
		// nichts
	}

	/**
	 * Any change to the current model, reported through TableChangeForwarder2, marks the panel
	 * interactive.
	 */
	void onTableChanged(TableModelEvent event) {
		this.setInteractive(true);
	}

	private void bindCommentListener() {
		commentArea.addChangeListener(this);
	}

	/**
	 * The key columns and the index column get false and width 0, while Kriterium and Punkte get
	 * true with 250 and 100.
	 */
	private void setColumnWidths() {
		table.setColumnWidth(0, false, 0);
		table.setColumnWidth(1, false, 0);
		table.setColumnWidth(2, true, 250);
		table.setColumnWidth(3, true, 100);
		table.setColumnWidth(4, false, 0);
	}

	/**
	 * Returns the sorting wrapper installed by setupTable, or the empty placeholder if no values
	 * have been loaded yet.
	 */
	public TableModel getTableModel() {
		return table.getModel();
	}
}
