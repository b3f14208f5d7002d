/*
 * Shows how trade results are distributed by drawing a 20-bin histogram of the Double at index 19
 * of every row. The histogram is rebuilt on each StatisticsModel notification. update copies those
 * values into an array and passes a HistogramDataset to ChartDisplayPanel.showHistogram. The panel
 * docks itself under a fixed DockKey.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.chart.ChartDisplayPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.jfree.data.statistics.HistogramDataset;

public class TradeResultHistogramPanel extends JPanel implements Dockable, Observer {

    DockKey dockKey = new DockKey("pnlHistogrammDockable"); //$NON-NLS-1$
    private ChartDisplayPanel chart;

    public TradeResultHistogramPanel() {
        buildLayout();
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("HISTOGRAMM_HANDELSERGEBNISSE"));
    }

    private void buildLayout() {
        chart = new ChartDisplayPanel();

        // Minimum and preferred size are both 496 by 250, so containers that honour the minimum
        // never shrink the panel below its preferred size.
        setMinimumSize(new Dimension(496, 250));
        setPreferredSize(new Dimension(496, 250));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(chart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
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
            HistogramDataset dataset = new HistogramDataset();
            Vector statistics = ((StatisticsModel) o).getStatistics();

            if (statistics instanceof Vector) {
                // Sized to the row count, so the loop fills every slot exactly once; a row without
                // a Double at index 19 throws ClassCastException.
                double[] arrayToPlot = new double[statistics.size()];
                int i = 0;

                for (Iterator iter = statistics.iterator(); iter.hasNext();) {
                    Vector row = (Vector) iter.next();

                    arrayToPlot[i] = (Double) row.get(19);
                    i++;
                }

                // Nothing is added for an empty model; showHistogram below still runs with an
                // empty dataset, as it does for a null statistics vector.
                if (arrayToPlot.length > 0) {
                    // HistogramDataset divides the span from the smallest to the largest value
                    // into 20 equal bins, so results from -50 to 150 give bins 10 wide.
                    dataset.addSeries("Histogramm", arrayToPlot, 20); //$NON-NLS-1$
                }
            }

            chart.showHistogram(dataset,
                    "Histogramm der Handelsergebnisse", //$NON-NLS-1$
                    "Handelsergebnisse", //$NON-NLS-1$
                    "Häufigkeit"); //$NON-NLS-1$
            chart.updateUI();
        }
    }
}
