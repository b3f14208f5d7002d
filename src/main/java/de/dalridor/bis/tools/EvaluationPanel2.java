/*
 * Manages evaluation records in an internal frame, with a date-filtered list of headers beside an
 * EvaluationPanel detail form. reload builds a where clause from the two date pickers, runs it
 * through the shared BwdatQuery and replaces the table's VectorTableModel and SortableTableModel.
 * Toolbar events arrive in handleEvent and go on to the inherited bindDataTable together with the
 * current model, table and rows. findColumn writes a header through stored procedures and its
 * score rows through direct SQL, and setColumnVisible then mirrors the saved values into the
 * table. While the detail form is being edited, setEnabled(false) locks the pickers, fetch button
 * and table.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.BwdatQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DateCellRenderer;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Hauptformular zur Eingabe von Bewertungen
 */
public class EvaluationPanel2 extends EditableInternalFrame implements PropertyChangeListener {
    /**
     * Runs the stored procedure calls in findColumn and the plain SQL statements of the score
     * helpers; procedure name and parameters are set again before each call.
     */
    private SqlCommand dataAccess;
    /**
     * Shared query object: each reload replaces its join clause, and its column count and
     * convertValue also shape the rows built in setColumnVisible and fillRow.
     */
    private BwdatQuery whereBuilder = new BwdatQuery();
    /**
     * Static but assigned on every constructor call; it is read only when closing the selected
     * frame is vetoed.
     */
    private static Logger logger;
    /**
     * rows is the data vector behind the current VectorTableModel, and setColumnVisible finds a
     * row in it by the index kept in the last column; columns is loaded once in the constructor
     * and reused by every reload.
     */
    private Vector rows,columns;
    private AppConfig2 desktop;
    private VectorTableModel dataModel;
    /**
     * Package-private so the header listeners can sort it; reload replaces it, and the listeners
     * read the field at click time.
     */
    SortableTableModel sortableModel;

  
     public EvaluationPanel2() {
         // The key condition of -1 only loads the column layout before any date range is applied;
         // whatever rows it returns are checked for emptiness below.
         whereBuilder.setJoinClause(" where BWDAT_KEY_BWDAT = -1");
            whereBuilder.buildAndPrepare();
            whereBuilder.loadResults();
            rows = whereBuilder.getRows();
            columns = whereBuilder.getColumnNames();
            // Only the first three names are replaced; column 3 keeps its query name and holds the
            // row index used by setColumnVisible.
            columns.setElementAt("Key",0);
            columns.setElementAt("Datum",1);
            columns.setElementAt("Text",2);
            dataModel= new VectorTableModel(rows, columns);



        desktop = AppConfig2.getInstance();
        dataAccess = new SqlCommand();
       logger= Logger.getLogger(this.getClass().getName());

         dataModel.addTableModelListener(new EvaluationTableListener(this));
        sortableModel = new SortableTableModel(dataModel);
        // initComponents creates the table, pickers and detail panel, so it must run before any of
        // them is touched; the placeholder model it installs is replaced on the next line.
        initComponents();
        table.setModel( sortableModel );
        //sortieren durch Klick auf die Spaltenbezeichnungen
        table.getTableHeader().addMouseListener( new HeaderSortListener3(this));
        toolbar.getSelf().setTableModel(table);
        //Spaltenbreiten einrichten
        configureColumns ();
        // Column 1 holds the date as a Timestamp, which setEditing casts, so it gets the date
        // renderer.
        table.getColumn(table.getColumnName(1)).setCellRenderer(new DateCellRenderer());
        table.getSelectionModel().addListSelectionListener(new SelectionListener4(this));
         // An empty result clears the detail form instead of selecting a row.
         if (!rows.isEmpty()){
                 table.selectFirstRow();
             }else
             {
                 setEditing(false);
             }

         // The state listener is registered before reload, which then replaces the initial key -1
         // result with the rows for the pickers' date range.
         bindDetail();
         reload(fromDatePicker.getTimestamp(),toDatePicker.getTimestamp());

    }

    /*
     * Elemente initialisieren
     */
    private void initComponents() {

        filterPanel = new InteractivePanel();
        fromLabel = new CustomLabel();
        toLabel = new CustomLabel();
        fetchButton = new JButton();
        fromDatePicker = new DatePickerPanel();
        toDatePicker = new DatePickerPanel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        toolbar = new RecordNavigationPanel();
        detailPanel = new EvaluationPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Bewertungen verwalten");

        filterPanel.setBorder(BorderFactory.createTitledBorder(""));

        fromLabel.setText("von Datum");

        toLabel.setText("bis Datum");

        fetchButton.setText("Daten holen");
        // Clicks reload the list through fetchData.
        fetchButton.addActionListener(new FetchListener(this));

        // Both labels and pickers sit in one row, with the fetch button pushed to the right by a
        // gap that can grow.
        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fromDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19)
                .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 86, Short.MAX_VALUE)
                .addComponent(fetchButton)
                .addGap(23, 23, 23))
        );
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fetchButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Placeholder four-column model; the constructor installs the sortable model as soon as
        // initComponents returns.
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

        toolbar.setPrintVisible(false);
        toolbar.setSearchVisible(false);
        // Every toolbar property change is routed to handleEvent.
        toolbar.addPropertyChangeListener(new EvaluationPropertyListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(toolbar, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        pack();
    }

    /**
     * Package-private so HeaderSortListener3, HeaderClickListener6 and SelectionListener4 can read
     * its selection and column model.
     */
    AutoSizeTable table;


    /**
     * Reagiert auf Events der Navigationsleiste
     * @param evt Nachricht
     */
    void handleEvent(PropertyChangeEvent evt) {
        // The action name is the toString of the event's new value, so the toolbar must never send
        // a null new value.
        String action = evt.getNewValue().toString();
        // The checks are separate ifs, so whichever of them matches, the action still reaches
        // bindDataTable below.
        if (action.equals("dataClose")) {
            try {
                // Closes whichever internal frame the desktop pane reports as selected; a veto is
                // only logged.
                desktop.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                logger.log(Level.INFO, "Uncaught exception", ex);
            }
         }

        // Cancel ends editing: the detail date field is locked again and the list side is enabled.
        if (action.equalsIgnoreCase("cancel")){
            detailPanel.setDateEnabled(false);
            this.setEnabled(true);
         }

       // During a change the pickers, fetch button and table are locked, so the selected row
       // cannot change while it is edited.
       if (action.equalsIgnoreCase("change")){
           this.setEnabled(false);
         }

       // Every action, including those handled above, is passed on with the current sortable
       // model, table and rows.
       bindDataTable(this, toolbar, action, sortableModel, table, dataAccess, rows);

    }

    //holt die Daten fuer den gewaehlten Zeitraum
    void fetchData(ActionEvent evt) {
        // The event itself is not read; the range comes only from the two pickers.
        reload(fromDatePicker.getTimestamp(),toDatePicker.getTimestamp());
    }

    /**
     * Laedt Daten fuer den Zeitraum von ... bis ...
     * @param von Zeitraumanfang
     * @param bis Zeitraumende
     */
    public void reload(Timestamp von, Timestamp bis){
           // OmUtil turns the picker values into SQL start and end bounds; either may be null, and
           // instanceof is false for null, which picks exactly one of the four clauses below.
           Timestamp sysTSFrom= OmUtil.getSqlStartDate (von);
           Timestamp sysTSTo=OmUtil.getSqlEndDate (bis);


          //date
            if (sysTSFrom instanceof Timestamp  && sysTSTo instanceof Timestamp ){
            // Timestamp.toString yields the yyyy-mm-dd hh:mm:ss.fffffffff form, written into
            // quoted literals; with both bounds the range includes both ends.
            whereBuilder.setJoinClause(" where  BWDAT_DATUM >= '"+sysTSFrom.toString().trim()+"' and BWDAT_DATUM <= '" + sysTSTo.toString().trim()+"'");
            }

            if (sysTSFrom instanceof Timestamp  && !(sysTSTo instanceof Timestamp )){
            // Only a start bound: the range stays open towards later dates.
            whereBuilder.setJoinClause(" where  BWDAT_DATUM >= '" + sysTSFrom.toString().trim()+"'");
            }
            // If both bounds are null, no date condition is set.
            if (!(sysTSFrom instanceof Timestamp) && sysTSTo instanceof Timestamp  ){
            String bis1 = sysTSTo.toString().trim();
            // Only an end bound: every record up to and including that moment.
            whereBuilder.setJoinClause(" where  BWDAT_DATUM <= '"+bis1+"'");
            }
            if (!(sysTSFrom instanceof Timestamp) && !(sysTSTo instanceof Timestamp)){
            whereBuilder.setJoinClause("");
            }

            // As in the constructor, buildAndPrepare has to follow setJoinClause and come before
            // loadResults.
            whereBuilder.buildAndPrepare();

            whereBuilder.loadResults();
            rows = whereBuilder.getRows();

            // New models are built on the fresh rows, but the column names loaded by the
            // constructor are reused.
            dataModel= new VectorTableModel(rows, columns);
            sortableModel = new SortableTableModel(dataModel);
            table.setModel( sortableModel );
            // The header sort listener added by the constructor serves every new model.
            configureColumns ();
            // Widths and the date renderer are applied again because the table now shows the new
            // model.
            table.getColumn(table.getColumnName(1)).setCellRenderer(new DateCellRenderer());
            //Toolbar-Buttons anpassen
            toolbar.updateButtonStates();
            
            if (!rows.isEmpty()){
                 table.selectFirstRow();
             } else
             {
                 setEditing(false);
             }

    }

    @Override
    public int findColumn(String action) {
        // Performs the write for the toolbar action and returns the key from queryKey, or 0 when
        // the action is none of saveNew, save and delete, or when a step failed.
        int key = 0;

         if (action.equalsIgnoreCase("saveNew")) {

             // BWDAT_I gets null for the key plus the quoted date and comment from getLabel, and
             // queryKey returns the new header key.
             dataAccess.setProcedureName("BWDAT_I");
              dataAccess.setParameterList(getLabel("saveNew"));
             dataAccess.buildSql("SP");
              // A key of 0 means the header insert failed, so no scores are written.
              key = dataAccess.queryKey();
            if (key > 0){
               //Bewertungseinzelwerte speichern
                int i = insertScores(key);
                // If any score row fails, the header row is deleted again and 0 is returned.
                if (i==-1){
                   //Insert gescheitert - Rollback des Haupteintrags
                    dataAccess.setProcedureName("BWDAT_D");
                    dataAccess.setParameterList(String.valueOf(key));
                    dataAccess.buildSql("SP");
                    dataAccess.queryKey();
                    key = 0;
                }

            }


        }

        if (action.equalsIgnoreCase("save")) {
            // BWDAT_U gets the selected row's key, date and comment from getLabel.
            dataAccess.setProcedureName("BWDAT_U");
            dataAccess.setParameterList(getLabel("save"));
            dataAccess.buildSql("SP");
              key = dataAccess.queryKey();
            // A failed score update turns the result into 0.
            if (key > 0){
                //Bewertungseinzelwerte aktullisieren
                if (updateScores(key) == -1){
                    key = 0;
                }
            }


        }
        if (action.equalsIgnoreCase("delete")) {
             dataAccess.setProcedureName("BWDAT_D");
             // Deletes the header whose key is in column 0 of the selected row.
             dataAccess.setParameterList(getLabel("delete"));
             dataAccess.buildSql("SP");
             key = dataAccess.queryKey();
         }
        return key;
    }

    //erstellt die SQL-Strings fuer einen Mehrfachupdate
    private int updateScores(int key) {
         // Returns 0 on success or when the detail model has no rows, and -1 at the first row
         // whose cells do not parse as numbers or whose statement runUpdate reports as 0; it stops
         // at that row.
         int retVal=0;
         TableModel mod = detailPanel.getTableModel();
          for (int i = 0; i < mod.getRowCount(); i++) {
                String spString;
                try {
                    // Each detail row supplies the header key in column 0, the criterion key in
                    // column 1 and the points in column 3.
                    spString = "update BWDATPOS set "+
                    "BWDATPOS_PUNKTE = "+sqlNumber(mod.getValueAt(i, 3))+" "+
                    "where BWDATPOS_KEY_BWDAT = "+sqlNumber(mod.getValueAt(i, 0))+
                    " and BWDATPOS_KEY_BWKRIT = "+sqlNumber(mod.getValueAt(i, 1));
                } catch (NumberFormatException ex) {
                    retVal=-1;//Update gescheitert
                    break;
                }
                // A result of 0 affected rows counts as failure.
                int r=dataAccess.runUpdate(spString);
                if (r==0){
                    retVal=-1;//Update gescheitert
                    break;
                }
         }
         return retVal;
    }

 //erstellt die SQL-Strings fuer Einzelwerte einer Bewertung (Bewertungsspalten)
    private int insertScores(int key) {
        // Inserts one BWDATPOS row per detail row under the given header key, with the same return
        // rules as updateScores; key 42, criterion 3 and points 7 give values ( 42,3,7);
        int retVal=0;
         TableModel mod = detailPanel.getTableModel();
          for (int i = 0; i < mod.getRowCount(); i++) {
           String spString;
           try {
            spString = "insert into BWDATPOS (BWDATPOS_KEY_BWDAT, "+
            "BWDATPOS_KEY_BWKRIT,BWDATPOS_PUNKTE) values ( "+
            String.valueOf(key)+","+
            sqlNumber(mod.getValueAt(i, 1))+"," +
            sqlNumber(mod.getValueAt(i, 3))+");";
           } catch (NumberFormatException ex) {
                    retVal=-1;//Insert gescheitert
                    break;
           }
                int r=dataAccess.runUpdate(spString);
                if (r==0){
                    retVal=-1;//Insert gescheitert
                    break;
                }

         }


        return retVal;
    }

    //wandelt einen Zellwert in ein numerisches SQL-Literal um
    private static String sqlNumber(Object value) {
        // Null cells become the SQL keyword null; any other value must parse as a BigDecimal after
        // trimming, otherwise NumberFormatException reaches the callers, which return -1.
        // toPlainString avoids exponent notation: " 7 " gives 7, "1E+2" gives 100, and "abc"
        // throws.
        if (value == null) {
            return "null";
        }
        return new BigDecimal(value.toString().trim()).toPlainString();
    }

    //verdoppelt Hochkommata fuer SQL-Zeichenkettenliterale
    private static String escapeSql(String value) {
        // Doubling single quotes keeps text inside its quoted SQL literal, so it's becomes it''s;
        // null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getLabel(String action) {
        // Builds the parameter list for the stored procedures; any other action yields the empty
        // string.
        String retVal = "";
        if (action.equalsIgnoreCase("delete")) {
            // delete passes only the key from column 0 of the selected row.
            retVal = table.getModel().getValueAt(table.getSelectedRow(), 0).toString();
        } else if (action.equalsIgnoreCase("save")) {

            // save gives the key, then date and comment as quoted literals, all trimmed; key 12
            // and comment gut give 12,'<date>','gut'.
            retVal = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim()+",'"+
                    escapeSql(detailPanel.getDate().trim()) +"','"+
                    escapeSql(detailPanel.getComment().trim())+"'";

     } else if (action.equalsIgnoreCase("saveNew")) {

            // saveNew sends null in place of the key and, unlike save, does not trim date or
            // comment.
            retVal = "null"+",'"+
                    escapeSql(detailPanel.getDate()) +"','"+
                    escapeSql(detailPanel.getComment())+"'";
           }

        return retVal;
    }

    //uebernimmt die Werte des Detailformulars als neue oder geaenderte Tabellenzeile
   @Override
   public void setColumnVisible(boolean visible, int                      key){
             // With visible true, a new row for the saved key is appended; with false, the
             // selected row's stored vector is updated in place. Either way editing ends, with the
             // date field locked and the list side enabled.
             Vector tempRow = new Vector();
             // Sized to the query's column count so fillRow can set elements by index.
             tempRow.setSize(whereBuilder.getColumnCount());
             if(visible){
               
                  fillRow(tempRow, visible, key);
                  //einfuegen mit Umsortierung
                  sortableModel.addRow(tempRow);
                 table.selectLastRow();
             } else
             {
                  // The last column holds the row's index into rows, so the original vector is
                  // found whatever its sorted position.
                  int row = (Integer)table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount()-1);
                  tempRow = (Vector)rows.elementAt(row);
                  fillRow(tempRow, visible, key);
                  //ersetzten mit Umsortierung
                  sortableModel.setRow(tempRow, row);
             }
             detailPanel.setDateEnabled(false);
             this.setEnabled(true);
   }

  //fuellt einen Vector hinsichtlich der Erfordernisse fuer eine Editierung
    void fillRow(Vector tempRow, boolean visible, int key){
           // convertValue turns the form's strings into the type of the given column, so the cells
           // match what the query loaded. Key and index are set only for new rows; the index is
           // rows.size() before the add, so 5 loaded rows give index 5.
           tempRow.setElementAt(whereBuilder.convertValue(detailPanel.getDate().trim(), 1), 1);
           tempRow.setElementAt(whereBuilder.convertValue(detailPanel.getComment().trim(), 2), 2);
         if(visible){
                    tempRow.setElementAt(whereBuilder.convertValue(String.valueOf(key),0),0);
                    tempRow.setElementAt(whereBuilder.convertValue(String.valueOf(rows.size()),3),3);
             }
   }

    @Override
    public void setEditing(boolean isBinding) {
        // Copies the selected row into the detail panel; the casts need column 0 to hold an
        // Integer and column 1 a Timestamp. With isBinding false or an empty table, the form gets
        // a null key, a null date and an empty comment.
        if (isBinding && table.getModel().getRowCount() > 0) {

            Integer id = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 0);
            Timestamp datum = (Timestamp) table.getModel().getValueAt(table.getSelectedRow(), 1);
            String kommentar = table.getModel().getValueAt(table.getSelectedRow(), 2).toString();
            detailPanel.setValues(id, datum, kommentar);
        } else {
            detailPanel.setValues(null, null, "");
 
        }
   }


    void onTableChanged(TableModelEvent evt) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Receives the detail panel's state changes, registered in bindDetail; when hasChanges
        // reports none, the form is restored through the toolbar and the list side is locked.
        if (!hasChanges()) {
            restoreForm(true, toolbar);
            this.setEnabled(false);
        }
     }

    /**
     * verbindet das Detailformular mit diesem Panel
     */
    private void bindDetail() {
        //Listener fuer Aenderungen am Details registrieren
        detailPanel.addStateListener(this);
    }

        //sets column width
    private void configureColumns(){                                           
        //hide id column
        table.setColumnWidth(0, false, 0);
        // Only the date column is shown, 100 wide; the key, text and index columns stay in the
        // model for the lookups in getLabel, setEditing and setColumnVisible.
        table.setColumnWidth(1, true, 100);
        //hide text column
        table.setColumnWidth(2, false, 0);
        //hide index column
        table.setColumnWidth(3, false, 0);
    }

    @Override
    public void reset() {
        // The list side stays locked until cancel or setColumnVisible enables it again.
        this.detailPanel.loadNewEvaluation();
        this.setEnabled(false);
    }

    @Override
    public void setEnabled(boolean flag) {
        // The enabled state is passed on to the pickers, table and fetch button, which
        // handleEvent, reset, propertyChange and setColumnVisible switch together.
        super.setEnabled(flag);
        fromDatePicker.setEnabled(flag);
        toDatePicker.setEnabled(flag);
        table.setEnabled(flag);
        fetchButton.setEnabled(flag);
    }

    private JButton fetchButton;
    private JScrollPane scrollPane;
    private CustomLabel toLabel;
    private CustomLabel fromLabel;
    private InteractivePanel filterPanel;
    private RecordNavigationPanel toolbar;
    /**
     * Supplies the date, comment and score table model read by the write methods, and shows the
     * selected row.
     */
    private EvaluationPanel detailPanel;
    private DatePickerPanel toDatePicker;
    private DatePickerPanel fromDatePicker;
}
