/*
 * Shows all notes in a sortable table on the left of a split pane, with the selected note's title,
 * date and HTML text on the right. Rows are loaded once from NoteLookup into a vector, which is
 * wrapped first by VectorTableModel and then by SortableTableModel. Selecting a row leads to
 * setEditing, which loads the full note into currentNote. Toolbar commands reach
 * handlePropertyEvent through PropertyForwarder2, which passes them to the inherited bindTable and
 * makes the editor editable only during "new" or "change". findColumn writes the form back into
 * currentNote and saves or deletes it through NoteStore. setColumnVisible copies a saved note into
 * the table rows.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.NoteListQuery;
import de.dalridor.bis.data.NoteStore;
import de.dalridor.bis.dbo.FileInfo;
import de.dalridor.bis.query.NoteLookup;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.hibernate.Hibernate;

/**
 *  <p>Fenster mit einer Liste aller Notizen.</p>
 *
 */
public class NotesWindow extends EditableInternalFrame implements PropertyChangeListener {

	/**
	 * Query that loads every note row once in the constructor; it also supplies the column count
	 * and turns typed text into column values for fillRow.
	 */
	private NoteLookup tableData;
	/**
	 * rows holds the loaded note rows; setColumnVisible looks a row up in it by the index stored
	 * in that row's last column.
	 */
	private Vector rows, headers;
	private VectorTableModel dataModel;
	/**
	 * Package-private so HeaderClickListener3 can sort through it; it wraps dataModel and is the
	 * model the table actually shows.
	 */
	SortableTableModel sortModel;
	/**
	 * Note being edited; it stays null until setEditing runs, and findColumn writes the form into
	 * it, so findColumn must not run before a note has been loaded or started.
	 */
	private FileInfo currentNote = null;

	public NotesWindow() {
		tableData = new NoteLookup();
		tableData.loadResults();
		rows = tableData.getRows();
		headers = tableData.getColumnNames();
		// Column 1 is relabelled, which needs at least two columns from the query.
		headers.setElementAt("Name", 1);

		dataModel = new VectorTableModel(rows, headers);
		notesStore = new SqlCommand();
		dataModel.addTableModelListener(new TableChangeListener2(this));
		// Built here but installed on the table only after initComponents, because initComponents
		// creates the table and first gives it a placeholder model.
		sortModel = new SortableTableModel(dataModel);

		initComponents();
		table.setModel(sortModel);
		// Header clicks re-sort sortModel by the clicked column.
		table.getTableHeader().addMouseListener(new HeaderClickListener3(this));

		// Registers this window for value changes of the title field; they are handled in
		// propertyChange.
		bindFieldListeners();

		toolBar.setTableModel(table);
		// Only column 1, the name, gets a width of 480; the key, text and index columns get width
		// 0 with the flag off.
		configureColumns();

		// Added after the sort model is installed, so the first-row selection below already loads
		// a note through setEditing.
		table.getSelectionModel().addListSelectionListener(new SelectionListener2(this));

		// The editor starts read-only; handlePropertyEvent makes it editable only for the new and
		// change commands.
		noteEditor.getTextPane().setEditable(false);
		noteEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());

		noteEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
		noteEditor.setImageUrl(AppConfig.defaultImagePath);
		noteEditor.setImageFolder(AppConfig.clipboardDir);

		// Selecting the first row fires SelectionListener2, which loads that note; with no rows
		// the form stays empty and currentNote stays null.
		if (!rows.isEmpty())
			table.selectFirstRow();
	}

	/**
	 * Builds the split pane with the table on the left and the labelled title, date and note
	 * fields on the right, and places the navigation toolbar below it.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        toolBar = new RecordNavigationPanel();
        splitPane = new JSplitPane();
        tableScroll = new JScrollPane();
        table = new AutoSizeTable();
        detailPanel = new InteractivePanel();
        nameLabel = new CustomLabel();
        titleField = new FormattedInputField();
        noteLabel = new CustomLabel();
        noteEditor = new HtmlEditorPanel();
        dateLabel = new CustomLabel();
        dateField = new DatePickerPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Notizen/Listen");

        toolBar.setSearchVisible(false);
        // Toolbar commands arrive as property changes and are routed to handlePropertyEvent.
        toolBar.addPropertyChangeListener(new PropertyForwarder2(this));

        splitPane.setDividerLocation(160);
        splitPane.setDividerSize(10);
        splitPane.setLastDividerLocation(0);
        splitPane.setMinimumSize(new Dimension(0, 0));

        tableScroll.setMinimumSize(new Dimension(0, 0));

        // Placeholder model with one empty column; the constructor replaces it with sortModel as
        // soon as this method returns.
        table.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1"
            }
        ));
        tableScroll.setViewportView(table);

        splitPane.setLeftComponent(tableScroll);

        detailPanel.setPreferredSize(new Dimension(0, 0));

        nameLabel.setText("Name:");

        titleField.setToolTipText("Überschrift");
        titleField.setMaxLength(255);

        noteLabel.setText("Notiz:");

        noteEditor.setMinimumSize(new Dimension(0, 0));

        dateLabel.setText("Datum:");

        GroupLayout detailPanelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(detailPanelLayout);
        // Two columns: the labels at their preferred widths, then the fields; the editor and the
        // title stretch with the window, while the date field keeps its preferred size.
        detailPanelLayout.setHorizontalGroup(
            detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noteLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(noteEditor, GroupLayout.DEFAULT_SIZE, 535, Short.MAX_VALUE)
                    .addGroup(detailPanelLayout.createSequentialGroup()
                        .addComponent(dateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addComponent(titleField, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                )
        );
        detailPanelLayout.setVerticalGroup(
            detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(titleField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(detailPanelLayout.createSequentialGroup()
                        .addComponent(noteLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(381, Short.MAX_VALUE))
                    .addComponent(noteEditor, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE))
                )
        );

        splitPane.setRightComponent(detailPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, 745, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        // The split pane takes all spare height, and the toolbar sits below it at its preferred
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>

	/**
	 * Handles one toolbar command, named by the event's new value, which must not be null. Several
	 * blocks can apply, and bindTable runs for every command, including dataClose and print.
	 */
	void handlePropertyEvent(PropertyChangeEvent evt) {
		String property = evt.getNewValue().toString();
		if (property.equals("dataClose")) {
			try {
				// Closes whichever internal frame the desktop pane reports as selected; a veto is
				// only logged.
				AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
			} catch (PropertyVetoException ex) {
				Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
			}
		}
		if (property.equals("print")) {
			HashMap params = new HashMap();
			// Reads column 0 of the selected view row; with no selection the row index is -1 and
			// no key is read.
			int selectedRow = table.getSelectedRow();
			Object key = selectedRow > -1 ? table.getModel().getValueAt(selectedRow, 0) : null;
			// The key is passed only when column 0 holds an Integer, so with no selection or a
			// non-numeric key the report opens without parameters.
			if (key instanceof Integer)
				params.put("key", (Integer) key);
			Object parentDialog = null;
			ReportFrame reportFrame = new ReportFrame("notiz.jasper", params);
			AppConfig2.getInstance().showDialogFrame(reportFrame, null, true);
		}

		bindTable(this, toolBar, property, sortModel, table, notesStore);

		// Editability is set after bindTable on every command, so any other command turns editing
		// off again.
		if (property.equals("change") || property.equals("new"))
			noteEditor.getTextPane().setEditable(true);
		else
			noteEditor.getTextPane().setEditable(false);
	}

	/**
	 * Copies the title, date and HTML text from the form into currentNote and stores it. Commands
	 * are matched ignoring case: saveNew and save both call NoteStore.save, delete calls delete,
	 * and any other command stores nothing and returns 0.
	 */
	@Override
	public int findColumn(String updateType) {
		int result = 0;
		currentNote.setText(titleField.getText());
		currentNote.setDate(dateField.getTimestamp());

		// getBytes uses the platform default charset, as new String(content) does in setEditing;
		// the two must change together for non-ASCII text to round-trip.
		Blob content = Hibernate.createBlob(noteEditor.getHtmlText().getBytes());
		currentNote.setData(content);

		if (updateType.equalsIgnoreCase("saveNew"))
			result = new NoteStore().save(currentNote);
		if (updateType.equalsIgnoreCase("save")) {
			result = new NoteStore().save(currentNote);
		}
		if (updateType.equalsIgnoreCase("delete")) {
			result = new NoteStore().delete(currentNote);
		}
		return result;
	}

	/**
	 * Copies the form into the table after a save: with addNew a row is appended with the given
	 * key and selected; otherwise the selected row is refilled in place.
	 */
	@Override
	public void setColumnVisible(boolean addNew, int key) {
		Vector row = new Vector();
		row.setSize(tableData.getColumnCount());
		if (addNew) {
			fillRow(row, addNew, key);
			sortModel.appendRow(row);
			table.selectLastRow();
		} else {
			// The last column holds the row's position in rows, e.g. 3 for the fourth loaded row.
			// Since that value travels with the row, it still points to the right entry after
			// sorting; a row must be selected.
			int rowNum = (Integer) table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount() - 1);
			row = (Vector) rows.elementAt(rowNum);
			fillRow(row, addNew, key);
			sortModel.replaceRow(row, rowNum);
		}
	}

	/**
	 * Writes the trimmed title into column 1 and the trimmed HTML into column 2 through
	 * convertValue. Only new rows also get the key in column 0 and their index in column 3, so
	 * existing rows keep both.
	 */
	void fillRow(Vector row, boolean addNew, int key) {
		row.setElementAt(tableData.convertValue(titleField.getText().trim(), 1), 1);
		row.setElementAt(tableData.convertValue(noteEditor.getHtmlText().trim(), 2), 2);
		if (addNew) {
			row.setElementAt(tableData.convertValue(String.valueOf(key), 0), 0);
			// rows.size() is the position a row appended at the end would take, e.g. 12 when 12
			// rows are loaded; setColumnVisible later reads it back from the last column.
			row.setElementAt(tableData.convertValue(String.valueOf((rows.size())), 3), 3);
		}
	}

	/**
	 * Loads the selected note when isEdit is true and the table has rows; otherwise it starts a
	 * blank note. In the blank case the date field is left unchanged.
	 */
	@Override
	public void setEditing(boolean isEdit) {
		if (isEdit && table.getModel().getRowCount() > 0) {
			// Needs a selected row; SelectionListener2 calls this only when one exists. A
			// non-Integer key leaves both the form and currentNote unchanged.
			Object key = table.getModel().getValueAt(table.getSelectedRow(), 0);
			if (key instanceof Integer) {
				int numNote = (Integer) key;
				NoteListQuery notesQuery = new NoteListQuery(numNote);
				notesQuery.executeQuery();
				ArrayList notes = notesQuery.getNotes();
				// The query is closed right after reading, before the first note is used.
				notesQuery.closeResources();
				if (notes.size() > 0) {
					currentNote = (FileInfo) notes.get(0);
					titleField.setText(currentNote.getText());
					dateField.setDate(currentNote.getDate());
					byte[] content = null;
					try {
						// Blob positions start at 1, so reading from 1 for length bytes covers the
						// whole content.
						content = currentNote.getData().getBytes(1, (int) currentNote.getData().length());
						noteEditor.loadHtml(new String(content));
					} catch (SQLException ex) {
						Logger.getLogger(NotesWindow.class.getName()).log(Level.SEVERE, null, ex);
						// If reading the blob failed, the editor is cleared instead of showing
						// the previous note.
						noteEditor.newDocument();
					}
				} else {
					// No stored note matches the key, so a blank one is started instead.
					titleField.setText("");
					currentNote = new FileInfo();
					noteEditor.newDocument();
				}
			}
		} else {
			currentNote = new FileInfo();
			titleField.setText("");
			noteEditor.newDocument();
		}
	}

	@Override
	public void setMessage(String message) {
		// Both the new and change commands move focus to the title field; any other message does
		// nothing.
		if (message.equalsIgnoreCase("new"))
			titleField.requestFocus();
		else if (message.equalsIgnoreCase("change"))
			titleField.requestFocus();
	}

	@Override
	public void setEditable2(boolean isEditable) {
	}

	@Override
	public void reset() {
		dateField.setDate(AppConfig2.getInstance().todayStart());
		dateField.requestFocus();
	}

	void bindFieldListeners() {
		titleField.addValueChangeListener(this);
	}

	void configureColumns() {
		table.setColumnWidth(0, false, 0);
		table.setColumnWidth(1, true, 480);
		table.setColumnWidth(2, false, 0);
		table.setColumnWidth(3, false, 0);
	}

	void onTableModelChanged(TableModelEvent evt) {

	}

	/**
	 * Called for value changes of the title field; it calls the inherited restoreForm only while
	 * hasChanges reports nothing pending.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!hasChanges())
			restoreForm(true, toolBar);
	}

	/**
	 * Package-private so HeaderClickListener3 and SelectionListener2 can read it.
	 */
	AutoSizeTable table;
	private HtmlEditorPanel noteEditor;
	/**
	 * Created in the constructor and passed to the inherited bindTable with every toolbar command.
	 */
	private SqlCommand notesStore;


    // Variables declaration - do not modify
    private JSplitPane splitPane;
    private DatePickerPanel dateField;
    private InteractivePanel detailPanel;
    private CustomLabel dateLabel;
    private CustomLabel noteLabel;
    private CustomLabel nameLabel;
    private RecordNavigationPanel toolBar;
    private JScrollPane tableScroll;
    private FormattedInputField titleField;
    // End of variables declaration
}
