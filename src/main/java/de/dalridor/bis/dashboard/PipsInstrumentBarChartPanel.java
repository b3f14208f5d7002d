/*
 * Draws one bar per trading instrument with the summed points/pips of its rows. Only rows with 1
 * at index 25 are counted, and each is valued with RatioCalculator.calculateRatio. Each
 * StatisticsModel notification rebuilds the map and dataset from every row, and nothing carries
 * over between calls. The result goes to showBarChart, and the panel docks itself under a fixed
 * DockKey.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.chart.ChartDisplayPanel;
import de.dalridor.omUtil.RatioCalculator;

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

public class PipsInstrumentBarChartPanel extends JPanel implements Dockable, Observer {

    DockKey dockKey = new DockKey("pnlPunktePipsProInstrumentBarChartDockable"); //$NON-NLS-1$

    private ChartDisplayPanel chart;

    public PipsInstrumentBarChartPanel() {
        buildLayout();
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ERGEBNIS_PUNKTE_PIPS_PRO_INSTRUMENT"));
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
            // HashMap iteration order is undefined, so the instrument bars may appear in any
            // order.
            Map<String, Double> map = new HashMap<>();
            Vector statistics = ((StatisticsModel) o).getStatistics();

            // A null statistics vector fails this check, and the existing chart remains.
            if (statistics instanceof Vector) {
                for (Iterator i = statistics.iterator(); i.hasNext();) {
                    Vector row = (Vector) i.next();
                    // The value at index 25 must be an Integer; any other type throws
                    // ClassCastException, and null throws NullPointerException on unboxing.
                    int disregard = (int) row.get(25);

                    // Only rows flagged 1 count; an instrument whose rows are all flagged
                    // otherwise gets no bar.
                    if (disregard == 1) {
                        // Sums ratios per instrument name at index 3: two X rows with 4.0 and 6.0
                        // give X 10.0, and a third X row flagged 0 changes nothing.
                        if (map.containsKey(row.get(3))) {
                            Double key = map.get(row.get(3)) + RatioCalculator.calculateRatio(row);

                            map.replace((String) row.get(3), key);
                        } else {
                            map.put((String) row.get(3), RatioCalculator.calculateRatio(row));
                        }
                    }
                }

                for (Map.Entry<String, Double> entry : map.entrySet()) {
                    String key = entry.getKey();
                    // The instrument name is used as both series and category, so each instrument
                    // forms its own one-bar series.
                    dataset.addValue(entry.getValue(), key, key);
                }

                chart.showBarChart(dataset,
                        "Ergebnisse in Punkte/Pips nach Handelsinstrument",
                        "Handelsinstrumente",
                        "Punkte/Pips");
                chart.updateUI();
            }
        }
    }
}
