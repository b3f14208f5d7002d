/*
 * An internal frame for maintaining trading instruments: a table of records from a RecordTemplate
 * on the left, an editing form on the right and a RecordNavigationPanel toolbar below. Selecting a
 * row copies its columns into the form through setEditing, and every toolbar action is passed with
 * the table, sort model, command and rows to the inherited bindDataTable. findColumn runs an
 * insert, update or delete stored procedure with the parameter text built by getLabel, while
 * setColumnVisible and fillRowValues copy the form into the local row Vectors. New rows get
 * rows.size() in column 13, and the update path reads the selected row's last column as its index
 * into rows.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.lookup.WptypLookup;
import de.dalridor.bis.query.RecordTemplate;
import de.dalridor.bis.query.SqlCommand;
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Maintenance GUI for the instrument and securities.
 */
public class InstrumentFrame extends EditableInternalFrame implements PropertyChangeListener {

  /**
   * Shared by findColumn for insert, update and delete and handed to bindDataTable; its procedure
   * name and parameter list are set again before each call.
   */
  private SqlCommand dbCommand;
  /**
   * Loaded once in the constructor; it supplies the row Vectors, headers, column count and the
   * per-column formatValue used by fillRowValues.
   */
  private RecordTemplate recordTemplate;
  /**
   * Row Vectors from the template, passed to dataModel; the update branch of setColumnVisible
   * indexes into this Vector directly.
   */
  private Vector rows;
  private Vector columnNames;
  private VectorTableModel dataModel;
  /**
   * Wraps dataModel and becomes the table's model; header clicks sort it, and rows are added and
   * replaced through it.
   */
  SortableTableModel sortModel;
  /**
   * Lookup whose result set fills symbolCombo, which the form labels as currency.
   */
  private CurrencyLookup symbolSource;
  /**
   * Lookup whose result set fills typeCombo.
   */
  private WptypLookup typeSource;

  private JLabel tickValueLabel;
  private JPanel mainPanel;
  private JScrollPane tableScroll;
  private JSplitPane splitPane;
  private JLabel tickLabel;
  private DbComboBox symbolCombo;
  private DbComboBox typeCombo;
  private CheckBox shortSaleCheckBox;
  private CheckBox pipCheckBox;
  private InteractivePanel detailPanel;
  private CustomLabel nameLabel;
  private CustomLabel idLabel;
  private CustomLabel shortNameLabel;
  private CustomLabel currencyLabel;
  private CustomLabel typeLabel;
  private CustomLabel symbolLabel;
  private CustomLabel pipPositionLabel;
  private CustomLabel spacerLabel;
  private CustomLabel shortSaleLabel;
  private RecordNavigationPanel toolbar;
  AutoSizeTable table;
  private FormattedInputField idField;
  private FormattedInputField shortNameField;
  private FormattedInputField symbolField;
  private FormattedInputField nameField;
  private FormattedInputField tickSizeField;
  private FormattedInputField tickValueField;
  private FormattedInputField pipPositionField;


  /**
   * The steps run in order: the data and sort models are built first, initComponents then creates
   * the table and form, and only after that are the model, listeners, toolbar link and column
   * widths attached, since each of them needs the table to exist.
   */
  public InstrumentFrame() {
    recordTemplate = new RecordTemplate();
    recordTemplate.load();

    rows = recordTemplate.getRows();
    columnNames = recordTemplate.getHeaders();

    // adjust header names as per this view
    columnNames.setElementAt("Instr.-Id.", 0);
    // Columns 0 and 2 are the only ones configureColumns shows, so only their headers are renamed.
    columnNames.setElementAt("Bezeichnung", 2);

    dataModel = new VectorTableModel(rows, columnNames);
    dbCommand = new SqlCommand();

    dataModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent event) {
        onTableChanged(event);
      }
    });

    sortModel = new SortableTableModel(dataModel);

    initComponents();
    // Replaces the placeholder DefaultTableModel that initComponents set.
    table.setModel(sortModel);
    table.getTableHeader().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent event) {
        // The clicked view column is converted to its model index, so sorting still uses the right
        // data after the user drags columns into another order.
        int index = table.getColumnModel().getColumnIndexAtX(event.getX());
        index = table.convertColumnIndexToModel(index);
        sortModel.sortByColumn(index);
        // Repainting shows the new order at once.
        table.repaint();
      }
    });

    // Registers this frame on every editor, so any value change reaches propertyChange.
    bindListeners();
    toolbar.getSelf().setTableModel(table);
    // Must follow setModel, because the widths apply to the columns of sortModel.
    configureColumns();

    // Each selection of a real row, index 0 or above, loads that row into the form; a cleared
    // selection gives -1 and leaves the form as it is.
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent event) {
        if (table.getSelectedRow() >= 0) {
          setEditing(true);
        }
      }
    });

    // Ensure first row is focused on frame startup.
    if (!rows.isEmpty()) {
      // Selecting the first row fires the selection listener above, so the form opens filled with
      // the first record; an empty table opens with the form unfilled.
      table.selectFirstRow();
    }
  }

  public InstrumentFrame(String title) {
  }

  /**
   * Creates, configures and lays out every component; the two combos are filled from their
   * lookups' result sets here, while the frame is still being built.
   */
  private void initComponents() {
    toolbar = new RecordNavigationPanel();
    mainPanel = new JPanel();
    splitPane = new JSplitPane();
    tableScroll = new JScrollPane();
    table = new AutoSizeTable();
    detailPanel = new InteractivePanel();
    idLabel = new CustomLabel();
    idField = new FormattedInputField();
    shortNameLabel = new CustomLabel();
    shortNameField = new FormattedInputField();
    nameLabel = new CustomLabel();
    nameField = new FormattedInputField();
    currencyLabel = new CustomLabel();
    symbolCombo = new DbComboBox();
    typeLabel = new CustomLabel();
    typeCombo = new DbComboBox();
    shortSaleCheckBox = new CheckBox();
    tickLabel = new JLabel();
    tickSizeField = new FormattedInputField();
    tickValueLabel = new JLabel();
    tickValueField = new FormattedInputField();
    symbolLabel = new CustomLabel();
    symbolField = new FormattedInputField();
    pipCheckBox = new CheckBox();
    pipPositionField = new FormattedInputField();
    pipPositionLabel = new CustomLabel();
    spacerLabel = new CustomLabel();
    shortSaleLabel = new CustomLabel();

    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Verwaltung der Handelsinstrumente");

    // Print and search are hidden; every other toolbar event goes to handlePropertyChange.
    toolbar.setPrintVisible(false);
    toolbar.setSearchVisible(false);
    toolbar.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent e) {
        handlePropertyChange(e);
      }
    });

    splitPane.setDividerLocation(330);
    splitPane.setMinimumSize(new Dimension(0, 0));
    splitPane.setPreferredSize(new Dimension(640, 480));
    tableScroll.setMinimumSize(new Dimension(0, 0));
    // Placeholder model with four empty rows; the constructor replaces it with sortModel right
    // after this method returns.
    table.setModel(new DefaultTableModel(new Object[][]{
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null}
            },
            new String[]{
              "Title 1", "Title 2", "Title 3", "Title 4"
            }
            ));
    tableScroll.setViewportView(table);
    splitPane.setLeftComponent(tableScroll);

    detailPanel.setPreferredSize(new Dimension(430, 244));

    idLabel.setText("Instr.-Id.:");

    // The id is read-only until setEditable2(true); it takes 1 to 12 characters, with the
    // minimum-length check turned on.
    idField.setEditable(false);
    idField.setMaxLength(12);
    idField.setMinLength(1);
    idField.setCheckMinLength(true);

    shortNameLabel.setText("");

    // The short name takes at most 6 characters.
    shortNameField.setMaxLength(6);

    nameLabel.setText("Bezeichnung:");

    // The name takes 1 to 40 characters.
    nameField.setMaxLength(40);
    nameField.setMinLength(1);

    // The currency label text comes from the BisApp bundle; a missing key makes getString throw
    // MissingResourceException.
    ResourceBundle lang = ResourceBundle.getBundle("de/dalridor/language/BisApp");
    currencyLabel.setText(lang.getString("waehrung"));

    symbolSource = new CurrencyLookup();

    // Each entry has two columns, the second given width 0; getSelectedColumnText(1) reads that
    // second column in getLabel and fillRowValues.
    symbolCombo.setColumnWidths(new int[]{10, 0});
    symbolCombo.setAlignments(new char[]{});
    symbolCombo.setColumns(2);

    symbolCombo.setSource(symbolSource.getResultSet());
    symbolCombo.fillItems();

    typeLabel.setText("Instr.-Typ:");

    typeSource = new WptypLookup();

    typeCombo.setColumnWidths(new int[]{10, 0});
    typeCombo.setAlignments(new char[]{});
    typeCombo.setColumns(2);

    // The type column text read from this combo goes into getLabel without quotes, unlike the
    // currency text.
    typeCombo.setSource(typeSource.getResultSet());
    typeCombo.fillItems();

    shortSaleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    shortSaleCheckBox.setToolTipText("Leerverkauf für das aktuelle Handelsinstrument erlauben.");
    shortSaleCheckBox.setMargin(new Insets(0, 0, 0, 0));

    tickLabel.setText("1 Tick:");

    tickSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
    tickSizeField.setToolTipText("Kleinste mögliche Bewegung des Instrumentes");
    tickSizeField.setPattern("");

    tickValueLabel.setText("Wert pro Tick:");

    tickValueField.setHorizontalAlignment(SwingConstants.RIGHT);
    tickValueField.setToolTipText("Wert einer Bewegung um einen Tick bzw. Pip");
    tickValueField.setPattern("");

    symbolLabel.setText("Symbol:");

    symbolField.setToolTipText("");

    pipCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    pipCheckBox.setToolTipText("Punkt- bzw. Pip-Auswertung aktivieren.");
    pipCheckBox.setMargin(new Insets(0, 0, 0, 0));
    // Toggling the pip box enables or disables the position field through handleItemChange.
    pipCheckBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        handleItemChange(e);
      }
    });

    pipPositionField.setHorizontalAlignment(SwingConstants.RIGHT);
    pipPositionField.setToolTipText("Bitte geben Sie an, auf welcher Stelle die Punkt-/Pip-Auswertung berechnet werden soll.");
    pipPositionField.setPattern("");
    // Starts disabled to match the unchecked pip box; setPipEnabled keeps label and field in step
    // afterwards.
    pipPositionField.setEnabled(false);

    pipPositionLabel.setText("Auswertungsstelle:");
    pipPositionLabel.setEnabled(false);

    spacerLabel.setText("");

    shortSaleLabel.setText("Leerverkauf:");

    GroupLayout detailLayout = new GroupLayout(detailPanel);
    detailPanel.setLayout(detailLayout);
    detailLayout.setHorizontalGroup(
            detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(detailLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(idLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(shortNameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(symbolLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(currencyLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(typeLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(tickLabel).addComponent(spacerLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(shortSaleLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(symbolCombo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(typeCombo, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE).addGroup(GroupLayout.Alignment.LEADING, detailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(symbolField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(shortNameField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(idField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.LEADING, detailLayout.createSequentialGroup().addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tickSizeField, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(shortSaleCheckBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pipCheckBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tickValueLabel).addComponent(pipPositionLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pipPositionField, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE).addComponent(tickValueField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addComponent(nameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(20, 20, 20))
    );

    // Both combos get the same width.
    detailLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{symbolCombo, typeCombo});

    detailLayout.setVerticalGroup(
            detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(detailLayout.createSequentialGroup().addContainerGap().addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(idLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(idField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(shortNameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(shortNameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(symbolLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(symbolField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(nameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typeLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(currencyLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(symbolCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(tickLabel).addComponent(tickSizeField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(tickValueField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(tickValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(spacerLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(pipCheckBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(pipPositionField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(pipPositionLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(shortSaleLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(shortSaleCheckBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, Short.MAX_VALUE))
    );

    splitPane.setRightComponent(detailPanel);

    GroupLayout mainLayout = new GroupLayout(mainPanel);
    mainPanel.setLayout(mainLayout);
    mainLayout.setHorizontalGroup(
            mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE).addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(splitPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE))
    );
    mainLayout.setVerticalGroup(
            mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 437, Short.MAX_VALUE).addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE))
    );

    GroupLayout frameLayout = new GroupLayout(getContentPane());
    getContentPane().setLayout(frameLayout);
    frameLayout.setHorizontalGroup(
            frameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(toolbar, GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE)
    );
    // The toolbar sits directly under the main panel with no gap, at its preferred height.
    frameLayout.setVerticalGroup(
            frameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(frameLayout.createSequentialGroup().addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(0, 0, 0).addComponent(toolbar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
    );

    pack();
  }

  /**
   * Receives toolbar events, whose new value is the action name, so an event with a null new value
   * throws NullPointerException here; every action, dataClose included, is then passed on to
   * bindDataTable.
   */
  private void handlePropertyChange(PropertyChangeEvent e) {

    String action = e.getNewValue().toString();

    if (action.equals("dataClose")) {
      try {
        // On dataClose the desktop pane's selected frame is closed; a veto is only logged at INFO
        // level.
        AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
      } catch (PropertyVetoException ex) {
        Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
      }
    }

    //bind the transaction to the UI
    bindDataTable(this, toolbar, action, sortModel, table, dbCommand, rows);

  }

  /**
   * The state is read at once and applied through invokeLater, so the enable or disable runs after
   * the current event has finished, including any setEditing call that changed the box.
   */
  private void handleItemChange(ItemEvent e) {
    int stateChange = e.getStateChange();
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        if (stateChange == ItemEvent.SELECTED) {
          setPipEnabled(true);
        } else {
          setPipEnabled(false);
        }
      }
    });
  }

  /**
   * Label and field are switched together; disabling also empties the field, so getLabel and
   * fillRowValues read an empty position for a non-pip instrument.
   */
  private void setPipEnabled(boolean b) {
    pipPositionLabel.setEnabled(b);
    pipPositionField.setEnabled(b);

    if (!b) {
      pipPositionField.setText("");
    }
  }

  /**
   * Runs the stored procedure for an action: saveNew uses WERTPAPIERE_I, save WERTPAPIERE_U and
   * delete WERTPAPIERE_D, each with getLabel's text as parameters and buildSql("SP"). Matching
   * ignores case; any other action runs nothing and returns 0, and otherwise the result of
   * queryKey is returned.
   */
  @Override
  public int findColumn(String findBy) {
    int rowNumber = 0;

    if (findBy.equalsIgnoreCase("saveNew")) {
      dbCommand.setProcedureName("WERTPAPIERE_I");
      dbCommand.setParameterList(getLabel(findBy));
      dbCommand.buildSql("SP");
      rowNumber = dbCommand.queryKey();
    }
    if (findBy.equalsIgnoreCase("save")) {
      dbCommand.setProcedureName("WERTPAPIERE_U");
      dbCommand.setParameterList(getLabel(findBy));
      dbCommand.buildSql("SP");
      rowNumber = dbCommand.queryKey();
    }
    if (findBy.equalsIgnoreCase("delete")) {
      dbCommand.setProcedureName("WERTPAPIERE_D");
      dbCommand.setParameterList(getLabel(findBy));
      dbCommand.buildSql("SP");
      rowNumber = dbCommand.queryKey();
    }
    return rowNumber;
  }

  /**
   * Builds the parameter list as text. For delete only the quoted id is sent; for every other
   * action thirteen values follow: id, short name, symbol and name as quoted strings, then literal
   * null and 0, the quoted currency text, short-sale flag, type text, tick size, tick value, pip
   * flag and pip position. With id ABC, empty short name and symbol and name Gold, the list starts
   * 'ABC','','','Gold',null, 0.
   */
  @Override
  public String getLabel(String findBy) {
    String str = "";
    // quotes in user text are doubled so they stay inside the SQL literals
    if (findBy.equalsIgnoreCase("delete")) {
      str = "'" + idField.getText().trim().replace("'", "''") + "'";
    } else {
      str = "'" + idField.getText().trim().replace("'", "''") + "'," + "'" + shortNameField.getText().trim().replace("'", "''") + "'," + "'" + symbolField.getText().trim().replace("'", "''") + "'," + "'" + nameField.getText().trim().replace("'", "''") + "'," + "null, 0," + " " + "'" + symbolCombo.getSelectedColumnText(1).trim() + "'," + "" + OmUtil.booleanToString(shortSaleCheckBox.isSelected()) + "," + " " + typeCombo.getSelectedColumnText(1).trim() + "," + tickSizeField.getDoubleString().trim() + "," + tickValueField.getDoubleString().trim() + "," + " " + OmUtil.booleanToString(pipCheckBox.isSelected()) + "," + " " + pipPositionField.getDoubleString().trim();
    }
    return str;
  }

  /**
   * Copies the form into the local rows after a save. With isEdit true, a new Vector sized to the
   * template's column count is filled, added through sortModel and selected as the last row;
   * otherwise the selected row's Vector is refilled in place and handed back to setRow.
   */
  @Override
  public void setColumnVisible(boolean isEdit, int columnNo) {
    Vector values = new Vector();// means row value

    //create a number of columns to store the row values
    values.setSize(recordTemplate.getColumnCount());

    if (isEdit) {
      fillRowValues(values, isEdit, columnNo);
      sortModel.addRow(values);
      table.selectLastRow();
    } else {
      //row correspondes to where the user cliked currently.
      int row = (Integer) table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount() - 1);
      // row comes from the last column of the selected row rather than from the view index, so it
      // still points into rows after sorting.
      Vector vec = (Vector) rows.elementAt(row);

      fillRowValues(vec, isEdit, columnNo);
      sortModel.setRow(vec, row);
    }
  }

  /**
   * Each value passes through recordTemplate.formatValue with its column number before it is
   * stored, so columns 3 and 4 always get a formatted 0. The id and column 13 are written only for
   * new rows; an existing row keeps its own.
   */
  void fillRowValues(Vector vec, boolean isEdit, int columnNo) {

    vec.setElementAt(recordTemplate.formatValue(shortNameField.getText().trim(), 1), 1);
    vec.setElementAt(recordTemplate.formatValue(symbolField.getText().trim(), 10), 10);
    vec.setElementAt(recordTemplate.formatValue(nameField.getText().trim(), 2), 2);
    vec.setElementAt(recordTemplate.formatValue("0", 3), 3);
    vec.setElementAt(recordTemplate.formatValue("0", 4), 4);

    // Takes the first four characters of the selected currency text; a text shorter than four
    // characters makes substring throw StringIndexOutOfBoundsException.
    String currency = symbolCombo.getSelectedColumnText(1).substring(0, 4);
    vec.setElementAt(recordTemplate.formatValue(currency, 5), 5);

    vec.setElementAt(recordTemplate.formatValue(OmUtil.booleanToString(shortSaleCheckBox.isSelected()), 6), 6);
    vec.setElementAt(recordTemplate.formatValue(typeCombo.getSelectedColumnText(1).trim(), 7), 7);
    vec.setElementAt(recordTemplate.formatValue(tickSizeField.getDoubleString().trim(), 8), 8);
    vec.setElementAt(recordTemplate.formatValue(tickValueField.getDoubleString().trim(), 9), 9);
    vec.setElementAt(recordTemplate.formatValue(OmUtil.booleanToString(pipCheckBox.isSelected()), 11), 11);
    vec.setElementAt(recordTemplate.formatValue(pipPositionField.getDoubleString().trim(), 12), 12);

    if (isEdit) {
      vec.setElementAt(recordTemplate.formatValue(idField.getText().trim(), 0), 0);
      // Column 13 gets rows.size() before the row is added, for example 5 when five rows exist.
      vec.setElementAt(recordTemplate.formatValue(String.valueOf(rows.size()), 13), 13);
    }
  }

  /**
   * With true, copies the selected row into the form: columns 0, 1, 10 and 2 into the text fields,
   * 7 and 5 select the combos by key, 6 and 11 must hold Integer flags and 8, 9 and 12 Double
   * values, or the casts throw ClassCastException. With false, resets the form for a new record:
   * first type, no currency, tick size and tick value 1.0, both boxes cleared.
   */
  @Override
  public void setEditing(boolean b) {
    if (b) {
      idField.setText(table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim());
      shortNameField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
      symbolField.setText(table.getModel().getValueAt(table.getSelectedRow(), 10).toString().trim());
      nameField.setText(table.getModel().getValueAt(table.getSelectedRow(), 2).toString().trim());
      typeCombo.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 7));
      symbolCombo.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 5));
      shortSaleCheckBox.setSelected(OmUtil.intToBoolean(((Integer) table.getModel().getValueAt(table.getSelectedRow(), 6)).intValue()));
      tickSizeField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 8));
      tickValueField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 9));
      pipCheckBox.setSelected(OmUtil.intToBoolean(((Integer) table.getModel().getValueAt(table.getSelectedRow(), 11)).intValue()));
      // The position is loaded only for a pip row; otherwise the field is emptied, as
      // setPipEnabled(false) also does.
      if (pipCheckBox.isSelected()) {
        pipPositionField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 12));
      } else {
        pipPositionField.setText("");
      }

    } else {
      idField.setText("");
      shortNameField.setText("");
      symbolField.setText("");
      nameField.setText("");
      typeCombo.setSelectedIndex(0);
      symbolCombo.selectByKey("");
      shortSaleCheckBox.setSelected(false);
      tickSizeField.setDoubleValue(new Double(1.0));
      tickValueField.setDoubleValue(new Double(1.0));
      pipCheckBox.setSelected(false);
      pipPositionField.setText("");
    }
  }

  @Override
  public void setMessage(String tasktodo) {
    // Focus goes to the id field for new and to the short name for change; other task names leave
    // focus unchanged.
    if (tasktodo.equalsIgnoreCase("new")) {
      idField.requestFocus();
    } else if (tasktodo.equalsIgnoreCase("change")) {
      shortNameField.requestFocus();
    }
  }

  /**
   * Only the id field changes its editability here.
   */
  @Override
  public void setEditable2(boolean b) {
    idField.setEditable(b);
  }

  void bindListeners() {
    idField.addValueChangeListener(this);
    shortNameField.addValueChangeListener(this);
    symbolField.addValueChangeListener(this);
    nameField.addValueChangeListener(this);
    typeCombo.addValueChangeListener(this);
    symbolCombo.addValueChangeListener(this);
    shortSaleCheckBox.addValueChangeListener(this);
    tickSizeField.addValueChangeListener(this);
    tickValueField.addValueChangeListener(this);
    pipCheckBox.addValueChangeListener(this);
    pipPositionField.addValueChangeListener(this);
  }

  /**
   * Only columns 0 and 2, the id and Bezeichnung columns, are passed true, with widths 100 and
   * 220; columns 1 and 3 to 13 get false and width 0, and their values appear only in the form.
   */
  void configureColumns() {

    table.setColumnWidth(0, true, 100);
    table.setColumnWidth(1, false, 0);
    table.setColumnWidth(2, true, 220);
    table.setColumnWidth(3, false, 0);
    table.setColumnWidth(4, false, 0);
    table.setColumnWidth(5, false, 0);
    table.setColumnWidth(6, false, 0);
    table.setColumnWidth(7, false, 0);
    table.setColumnWidth(8, false, 0);
    table.setColumnWidth(9, false, 0);
    table.setColumnWidth(10, false, 0);
    table.setColumnWidth(11, false, 0);
    table.setColumnWidth(12, false, 0);
    table.setColumnWidth(13, false, 0);
  }

  void onTableChanged(TableModelEvent event) {
  }

  /**
   * Called for each value change of the form editors; when hasChanges() reports none,
   * restoreForm(true, toolbar) is called.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    if (!hasChanges()) {
      restoreForm(true, toolbar);
    }
  }
}
