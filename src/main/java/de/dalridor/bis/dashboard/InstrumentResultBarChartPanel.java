/*
 * Draws one bar per trading instrument, showing the summed trade results of that instrument, and
 * rebuilds it from scratch on every StatisticsModel notification. update keys the rows by the
 * string at index 3, adds up the Double at index 19, and hands the dataset to
 * ChartDisplayPanel.showBarChart. The panel docks itself under a fixed DockKey.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.chart.ChartDisplayPanel;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.jfree.data.category.DefaultCategoryDataset;

public class InstrumentResultBarChartPanel extends JPanel implements Dockable, Observer {

    DockKey dockKey = new DockKey("pnlErgebnisProInstrumentBarChartDockable"); //$NON-NLS-1$

    private ChartDisplayPanel chart;

    public InstrumentResultBarChartPanel() {
        buildLayout();
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ERGEBNIS_PRO_INSTRUMENT"));
    }

    private void buildLayout() {
        chart = new ChartDisplayPanel();

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, 0).addComponent(chart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(chart, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
    }

    @Override
    public DockKey getDockKey() {
        return dockKey;
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof StatisticsModel) {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            // HashMap has no defined key order, so the bars need not follow the order of the rows.
            Map<String, Double> map = new HashMap<>();
            Vector statistics = ((StatisticsModel) o).getStatistics();

            // A null statistics vector fails this check, and the previous chart stays on screen.
            if (statistics instanceof Vector) {
                for (Iterator i = statistics.iterator(); i.hasNext();) {
                    Vector row = (Vector) i.next();

                    // Repeated instruments add up: rows (X, 3.0), (Y, 1.5) and (X, -1.0) end as X
                    // 2.0 and Y 1.5. Index 3 must hold a String and index 19 a Double.
                    if (map.containsKey(row.get(3))) {
                        Double key = map.get(row.get(3)) + ((Double) row.get(19));

                        map.replace((String) row.get(3), key);
                    } else {
                        map.put((String) row.get(3), (Double) row.get(19));
                    }
                }

                for (Map.Entry<String, Double> entry : map.entrySet()) {
                    String key = entry.getKey();
                    // The instrument name is both series and category, so every instrument becomes
                    // its own series holding one bar.
                    dataset.addValue(entry.getValue(), key, key);
                }

                chart.showBarChart(dataset, "Ergebnisse nach Handelsinstrument", "Handelsinstrumente",
                        AppConfig2.getInstance().getCurrencyPrefix());
                chart.updateUI();
            }
        }
    }
}
