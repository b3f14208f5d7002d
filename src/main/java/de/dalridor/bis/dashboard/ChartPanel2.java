/*
 * Dockable panel that hosts a PerformanceChartPanel filling its whole area and redraws it when a
 * StatisticsModel reports a change. The constructor builds the layout and then sets the dock title
 * from the resource bundle. update pushes the model's raw statistics rows and its date range into
 * the chart and then asks the chart to refresh.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.chart.PerformanceChartPanel;

import java.awt.Component;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class ChartPanel2 extends JPanel
        implements Dockable, Observer {

    DockKey dockKey = new DockKey("pnlChartDockable");

    private PerformanceChartPanel chart;

    public ChartPanel2() {

        initLayout();
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("RELATIVE_PERFORMANCE"));

    }

    private void initLayout() {

        chart = new PerformanceChartPanel();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(chart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // The chart stretches freely in both directions, and vertically it prefers 300 pixels.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(chart, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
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

    @Override
    public void update(Observable o, Object arg) {

        // Updates from any other Observable are ignored.
        if(o instanceof StatisticsModel) {

            StatisticsModel model = (StatisticsModel)o;

            // Data and range are handed over before the three refresh calls, so those calls work
            // on the new rows.
            chart.setData(model.getStatistics(), model.getStartDate(), model.getEndDate());

            chart.updateChart();
            chart.updateAxisFormat();
            chart.updateUI();

        }

    }

}
