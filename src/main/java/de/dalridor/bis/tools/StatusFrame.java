/*
 * Edits a keyed list of single-text entries, with a table on the left, one input field on the
 * right and a navigation panel below. The constructor loads the rows from a ZielestatusQuery once
 * and wraps them in a VectorTableModel and a SortableTableModel. It attaches helper listeners for
 * header sorting, row selection and navigation events. Saves call the ZIELESTATUS_I, _U or _D
 * stored procedure with parameters from getLabel. setColumnVisible then copies the same values
 * into the shown rows, finding an updated row through the index kept in its last column.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.ZielestatusQuery;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class StatusFrame extends EditableInternalFrame
   implements PropertyChangeListener
{

   private SqlCommand command;
   /**
    * Created by its field initializer, which runs before the constructor body, so the query exists
    * when loadResults is called.
    */
   private ZielestatusQuery query = new ZielestatusQuery();
   /**
    * Static, yet reassigned by every constructor call with this class's name.
    */
   private static Logger logger;
   /**
    * The frame keeps this reference to the loaded rows; it reads them by index on updates and uses
    * their count for new rows.
    */
   private Vector rows;
   private Vector headers;
   private AppConfig2 appConfig;
   private VectorTableModel model;
   /**
    * Package-private, like table, so the header, selection and table listeners in this package can
    * reach them.
    */
   SortableTableModel sorter;
   private JPanel detailPanel;
   private JScrollPane tableScroll;
   private CustomLabel statusLabel;
   private RecordNavigationPanel navigationPanel;
   private FormattedInputField statusField;
   AutoSizeTable table;

   public StatusFrame()
   {
      // Results must be loaded before rows and column names are read.
      query.loadResults();
      rows = query.getRows();
      headers = query.getColumnNames();
      // Only the first two headers are renamed, which needs two columns. fillRow and
      // configureColumns also use a third column, the row index.
      headers.setElementAt("Key", 0);
      headers.setElementAt("Status", 1);
      model = new VectorTableModel(rows, headers);
      appConfig = AppConfig2.getInstance();
      command = new SqlCommand();
      logger = Logger.getLogger(this.getClass().getName());
      model.addTableModelListener(new StatusTableListener2(this));
      sorter = new SortableTableModel(model);
      // The placeholder model set inside is replaced by the sorter on the next line.
      initComponents();
      table.setModel(sorter);
      table.getTableHeader().addMouseListener(new StatusHeaderMouseListener(this));
      navigationPanel.getSelf().setTableModel(table);
      // Called after the sorter is installed so the widths apply to its columns.
      configureColumns();
      // Registered before the first row is selected, so that selection fills the status field
      // through setEditing(true).
      table.getSelectionModel().addListSelectionListener(new StatusSelectionListener(this));
      // With no rows nothing is selected and the field stays empty.
      if (!rows.isEmpty())
      {
         table.selectFirstRow();
      }
      // Done last, so filling the field from the first row happens before this frame listens to
      // it.
      bindDetail();
   }


   /**
    * This method is called from within the constructor to initialize the form.
    */
    @SuppressWarnings("unchecked")
   private void initComponents()
   {

      tableScroll = new JScrollPane();
      table = new AutoSizeTable();
      detailPanel = new JPanel();
      statusLabel = new CustomLabel();
      statusField = new FormattedInputField();
      navigationPanel = new RecordNavigationPanel();

      // Placeholder four-by-four model; the constructor replaces it right after this method
      // returns.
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
      tableScroll.setViewportView(table);

      statusLabel.setText("Status");

      GroupLayout detailPanelLayout = new GroupLayout(detailPanel);
      detailPanel.setLayout(detailPanelLayout);
      detailPanelLayout.setHorizontalGroup(
         detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(detailPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(statusField, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)
            .addContainerGap())
      );
      // The bottom gap prefers 234 pixels and may grow, so the label and field stay at the top of
      // the panel.
      detailPanelLayout.setVerticalGroup(
         detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(detailPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(234, Short.MAX_VALUE))
      );
      // Search and print are switched off; the panel's events go through the listener below to
      // handleEvent.
      navigationPanel.setSearchEnabled(false);
      navigationPanel.setPrintEnabled(false);
      navigationPanel.addPropertyChangeListener(new StatusPropertyListener(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // The table keeps a fixed 204-pixel width and the detail panel takes the rest; the
      // navigation panel sits on its own row beneath both.
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         .addGroup(layout.createSequentialGroup()
            .addComponent(navigationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(tableScroll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(navigationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      );

      pack();
   }

   void handleEvent(PropertyChangeEvent e)
   {
      // The event's new value must not be null, since toString is called on it.
      String str = e.getNewValue().toString();
      if (str.equals("dataClose"))
      {
         try
         {
            // Closes the desktop's currently selected frame; a veto is only logged at INFO level.
            appConfig.getDesktopPane().getSelectedFrame().setClosed(true);
         }
         catch (PropertyVetoException ex)
         {
            logger.log(Level.INFO, "Uncaught exception", ex);
         }
      }
      // Runs for every event string, dataClose included.
      bindDataTable(this, navigationPanel, str, sorter, table, command, rows);
   }

   private void configureColumns()
   {
      // Only column 1, the status, is passed true with width 150; the key and row-index columns
      // get false and 0.
      table.setColumnWidth(0,false,0);
      table.setColumnWidth(1,true,150);
      table.setColumnWidth(2,false,0);
   }

   void onTableChanged(TableModelEvent e)
   {
      // Changes to the table model need no extra handling here.
   }

   private void bindDetail()
   {
      // Edits in the field reach propertyChange below.
      statusField.addValueChangeListener(this);
   }

   /**
    * Only when the inherited hasChanges() reports false does this call restoreForm with true and
    * the navigation panel.
    */
   @Override
   public void propertyChange(PropertyChangeEvent pce)
   {
      if (!hasChanges())
      {
         restoreForm(true, navigationPanel);
      }
   }

   /**
    * Runs the stored procedure matching the action, case-insensitively, and returns its key from
    * queryKey(). Any other action runs nothing and returns 0.
    */
   @Override
   public int findColumn(String action)
   {
      int iReturn = 0;

      if (action.equalsIgnoreCase("saveNew"))
      {
         command.setProcedureName("ZIELESTATUS_I");
         command.setParameterList(this.getLabel(action));
         command.buildSql("SP");
         iReturn = command.queryKey();
      }

      if (action.equalsIgnoreCase("save"))
      {
         command.setProcedureName("ZIELESTATUS_U");
         command.setParameterList(this.getLabel(action));
         command.buildSql("SP");
         iReturn = command.queryKey();
      }

      if (action.equalsIgnoreCase("delete"))
      {
         command.setProcedureName("ZIELESTATUS_D");
         command.setParameterList(this.getLabel(action));
         command.buildSql("SP");
         iReturn = command.queryKey();
      }

      return iReturn;
   }

   /**
    * Builds the parameter text: key 3 and status O'K give 3,'O''K' for save, null,'O''K' for
    * saveNew and 3 for delete. Doubling single quotes keeps the text inside its quotes. Any other
    * action yields an empty string.
    */
   @Override
   public String getLabel(String action)
   {
      String label = "";
      if (action.equalsIgnoreCase("delete"))
      {
         // Needs a selected row; with none, getSelectedRow returns -1 and the lookup fails.
         label = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim();
      }
      else if (action.equalsIgnoreCase("save"))
      {
         label = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim();
         label += ",'" + statusField.getText().trim().replace("'", "''") + "'";
      }
      else if (action.equalsIgnoreCase("saveNew"))
      {
         label = "null,'" + statusField.getText().trim().replace("'", "''") + "'";
      }
      return label;
   }

   /**
    * Mirrors a successful save into the shown rows without reloading.
    */
   @Override
   public void setColumnVisible(boolean inserted, int returnedKey)
   {
      // Sized to the query's column count and filled with nulls; on insert fillRow sets every
      // column.
      Vector rowAdded = new Vector();
      rowAdded.setSize(query.getColumnCount());
      if (inserted)
      {
         fillRow(rowAdded, inserted, returnedKey);
         sorter.addRow(rowAdded);
         table.selectLastRow();
      }
      else
      {
         // The value in the table's last column is taken as the row's index into rows and must be
         // an Integer. The existing row vector is changed in place and passed to updateRow; the
         // empty vector built above is dropped.
         int col = table.getColumnCount() - 1;
         int row = table.getSelectedRow();
         Integer modelIndex = (Integer) table.getModel().getValueAt(row, col);
         rowAdded = (Vector) rows.elementAt(modelIndex.intValue());
         fillRow(rowAdded, inserted, returnedKey);
         sorter.updateRow(rowAdded, modelIndex.intValue());
      }
   }

   void fillRow(Vector row, boolean inserted, int returnedKey)
   {
      // The status column always comes from the field, converted by query.convertValue for column
      // 1.
      row.setElementAt(query.convertValue(statusField.getText().trim(), 1), 1);
      if (inserted)
      {
         row.setElementAt(query.convertValue(String.valueOf(returnedKey), 0), 0);
         // rows.size() is read before sorter.addRow. With 4 rows the new row stores 4, its index
         // if it is appended to rows.
         row.setElementAt(query.convertValue(String.valueOf(rows.size()), 2), 2);
      }
   }

   @Override
   public void setEditing(boolean edit)
   {
      // true copies the selected row's status, trimmed, into the field and needs a selection and a
      // non-null cell; false clears it.
      if (edit)
      {
         statusField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
      }
      else
      {
         statusField.setText("");
      }
   }
}
