/*
 * Shows the computed trade figures of a StatisticsModel as a two-column table in a dockable panel.
 * The table starts with an empty placeholder model of four rows. Each model update builds Params
 * rows from the model's labels and values, adds a localized text and a unit prefix to each, and
 * replaces the table model. Because the model is swapped, the value column's renderer is
 * reinstalled after every update.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.dashboard.statistics.model.Params;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class StatisticsPanel extends JPanel implements Dockable, Observer {
    
    private final DockKey dockKey = new DockKey("pnlStatistikDockable");

    private final ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
    
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTable table;
    
    /**
     * Maps a statistics column name to the prefix shown with its value; names without an entry get
     * an empty prefix in update.
     */
    private HashMap units;
    
    public StatisticsPanel() {
        
        // Must run first, because initRenderers looks up a column of the table that initLayout
        // creates.
        initLayout();
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("KENNZAHLEN"));
        
        initRenderers();
        
        initUnits();
        
    }
    
    private void initLayout() {
        
        scrollPane = new JScrollPane();
        table = new JTable();
        
        // Placeholder with four empty, read-only rows, shown until the first update replaces it.
        table.setModel(new StatisticsTableModel(this,
                new Object[][] {
            {null, null},
            {null, null},
            {null, null},
            {null, null}
        },
                new String [] {
            "Bezeichnung", "Kennzahl"
        }
        ));
        scrollPane.setViewportView(table);
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        
    }
    
    @Override
    public DockKey getDockKey() {
        return dockKey;
    }
    
    @Override
    public Component getComponent() {
        return this;
    }
    
    private void initUnits() {
        
        units = new HashMap();
        
        // The currency prefix is read from AppConfig2 once, when the panel is built.
        units.put("SUM_PROFIT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_LOSS_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_ALL_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("PROZ_PROFIT_TRADES", "%");
        units.put("PROZ_LOSS_TRADES", "%");
        units.put("AVG_PROFIT", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_LOSS", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_ALL_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_PROFIT_LONG_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_PROFIT_SHORT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_LOSS_LONG_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_LOSS_SHORT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_ALL_LONG_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("SUM_ALL_SHORT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("PROZ_PROFIT_LONG_TRADES", "%");
        units.put("PROZ_LOSS_LONG_TRADES", "%");
        units.put("PROZ_PROFIT_SHORT_TRADES", "%");
        units.put("PROZ_LOSS_SHORT_TRADES", "%");
        units.put("AVG_PROFIT_LONG_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_LOSS_LONG_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_LONG_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_PROFIT_SHORT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_LOSS_SHORT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        units.put("AVG_SHORT_TRADES", AppConfig2.getInstance().getCurrencyPrefix());
        
    }
    
    private void initRenderers() {
        
        // Finds column 1 through its current header name, so the renderer goes onto whichever
        // model is installed.
        table.getColumn(
                table.getColumnName(1))
                .setCellRenderer(new TradeValueCellRenderer());
        
    }
    
    @Override
    public void update(Observable o, Object arg) {
        
        if(o instanceof StatisticsModel) {
            
            StatisticsModel model = (StatisticsModel)o;
            
            // getLabels returns the row data and getValues the column names, as set in
            // StatisticsModel.splitResults.
            Vector labels = model.getLabels();
            
            ArrayList headerLabels = new ArrayList();
            
            headerLabels.add(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("BEZEICHNUNG"));
            headerLabels.add(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("KENNWERT"));
            
            // instanceof is false for null, so an update before any load leaves the table
            // unchanged.
            if(labels instanceof Vector) {
                if(!labels.isEmpty()) {
                    
                    ArrayList list = new ArrayList();
                    
                    Vector v = (Vector)labels.elementAt(0);
                    
                    
                    Vector element = model.getValues();
                    
                    // the last entry of the row is skipped
                    for(int i = 0; i < v.size()-1; i++) {
                        
                        // Value i of the first row pairs with column name i; for example, a row of
                        // 25 values gives 24 table rows.
                        Object value = v.get(i);
                        
                        Params stats = new Params();
                        stats.setLabel((String)element.get(i));
                        // The column name doubles as a resource key, and a name missing from the
                        // bundle makes getString throw MissingResourceException, which ends the
                        // update.
                        stats.setSql(bundle.getString(stats.getLabel()));
                        stats.setValue(value);
                        
                        String prefix = (String)units.get(stats.getLabel());
                        
                        if(prefix == null) {
                            prefix = "";
                        }
                        
                        stats.setPrefix(prefix);
                        
                        list.add(stats);
                        
                    }
                    
                    TradeTableModel tableModel = new TradeTableModel(list, headerLabels);
                    // setModel rebuilds the table's columns from the new model, which drops the
                    // custom renderer, so initRenderers follows.
                    table.setModel(tableModel);
                    initRenderers();
                    
                }
            }
            
        }
        
    }
}
