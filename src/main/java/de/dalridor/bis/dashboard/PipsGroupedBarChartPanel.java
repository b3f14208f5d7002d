/*
 * Draws a bar chart of points/pips summed per time period. It takes only rows flagged with 1 at
 * index 25 and values each one with RatioCalculator.calculateRatio instead of the stored currency
 * result. The flow matches the currency version: update stores the observable, the period combo
 * queues a rebuild from that stored observable, and refreshChart groups the timestamps at index 14
 * by the selected period. Before the first notification the stored observable is null, and a combo
 * change draws nothing.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.chart.ChartDisplayPanel;
import de.dalridor.omUtil.DateUtils;
import de.dalridor.omUtil.RatioCalculator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.data.category.DefaultCategoryDataset;

public class PipsGroupedBarChartPanel extends JPanel implements Dockable, Observer {

    /**
     * Shared between update and the combo's deferred refresh; null until the first notification.
     */
    Observable observable;
    /**
     * Fixed key that identifies this dockable; only its displayed name is set from the resource
     * bundle.
     */
    DockKey dockKey = new DockKey("pnlPunktePipsBarChartDockable"); //$NON-NLS-1$
    private JComboBox groupingCombo;
    private JPanel groupingPanel;
    private JLabel groupingLabel;
    private ChartDisplayPanel chart;

    public PipsGroupedBarChartPanel() {
        buildLayout();
        // getString throws MissingResourceException if the bundle lacks this key, so construction
        // fails.
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ERGEBNIS_PUNKTE_PIPS_GRUPPIERT"));
    }

    private void buildLayout() {
        chart = new ChartDisplayPanel();

        groupingPanel = new JPanel();
        groupingLabel = new JLabel();
        groupingCombo = new JComboBox<>();

        groupingLabel.setText("Gruppierung"); //$NON-NLS-1$

        // The index of the selected entry, from 0 for Tag to 4 for Jahr, is what reaches
        // DateUtils.formatTimestamp, so entry order defines the grouping.
        groupingCombo.setModel(new DefaultComboBoxModel<>(new String[] {
                "Tag", "Woche", "Monat", "Quartal", "Jahr" }));
        // Any selection change triggers a complete rebuild from the last stored model.
        groupingCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onGroupingChanged(evt);
            }
        });

        GroupLayout groupingLayout = new GroupLayout(groupingPanel);
        groupingPanel.setLayout(groupingLayout);
        groupingLayout.setHorizontalGroup(
                groupingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupingLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(groupingLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(groupingCombo, GroupLayout.PREFERRED_SIZE, 97,
                                        GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(250, Short.MAX_VALUE)));
        groupingLayout.setVerticalGroup(
                groupingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupingLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(groupingLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(groupingLabel)
                                        .addComponent(groupingCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(12, Short.MAX_VALUE)));

        // Chart and grouping row share the full width; the chart is pushed down by a fixed
        // 39-pixel gap so the combo row above it stays visible.
        GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(chart, GroupLayout.PREFERRED_SIZE, 420,
                                Short.MAX_VALUE)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(groupingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)));
        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                                .addGap(39, 39, 39)
                                .addComponent(chart, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE))
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(panelLayout.createSequentialGroup()
                                        .addComponent(groupingPanel, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 257, Short.MAX_VALUE))));
    }

    private void onGroupingChanged(ActionEvent evt) {
        // Deferred with invokeLater so the rebuild runs on the event dispatch thread after the
        // combo's action event has completed.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                refreshChart(observable);
            }
        });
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
        // Keeps the observable so a later period change can redraw without a new notification.
        this.observable = o;
        refreshChart(observable);
    }

    /**
     * Starts from an empty dataset and map each time; an observable that is not a StatisticsModel,
     * or a null statistics vector, leaves the chart untouched.
     */
    private void refreshChart(Observable o) {
        if (o instanceof StatisticsModel) {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            // Insertion order of the first qualifying row per period decides the left-to-right bar
            // order.
            Map<String, Double> orderedResults = new LinkedHashMap<>();
            Vector statistics = ((StatisticsModel) o).getStatistics();

            if (statistics instanceof Vector) {
                for (Iterator i = statistics.iterator(); i.hasNext();) {
                    Vector row = (Vector) i.next();

                    // Index 25 must hold an Integer: the cast unboxes it, throws
                    // ClassCastException for another type, and throws NullPointerException for
                    // null.
                    int disregard = (int) row.get(25);

                    // Rows not flagged 1 are skipped entirely and create no period key; if no row
                    // qualifies, the chart is drawn with no bars.
                    if (disregard == 1) {
                        String sortingDate = DateUtils.formatTimestamp((java.sql.Timestamp) row.get(14),
                                groupingCombo.getSelectedIndex());

                        // calculateRatio receives the whole row, and its values are summed per
                        // period: ratios of 12.0 and 8.0 in one week give that week a bar of 20.0.
                        if (orderedResults.containsKey(sortingDate)) {
                            orderedResults.replace(sortingDate,
                                    ((Double) orderedResults.get(sortingDate)).doubleValue()
                                            + RatioCalculator.calculateRatio(row));
                        } else {
                            orderedResults.put(sortingDate, RatioCalculator.calculateRatio(row));
                        }
                    }
                }

                for (Map.Entry<String, Double> entry : orderedResults.entrySet()) {
                    String key = entry.getKey();
                    // One series for all periods, so each period is a single bar in its own
                    // category.
                    dataset.addValue(entry.getValue(), "Ergebnis", key); //$NON-NLS-1$
                }

                chart.showPaletteBarChart(dataset,
                        "Ergebnisse in Punkte/Pips", //$NON-NLS-1$
                        "Gruppiert nach " + groupingCombo.getSelectedItem().toString(), //$NON-NLS-1$
                        "Punkte/Pips"); //$NON-NLS-1$
                // Applied after showPaletteBarChart on every refresh, so the rotated labels hold
                // on the chart that getChart returns after it.
                chart.getChart().getCategoryPlot().getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_90);
                chart.updateUI();
            }
        }
    }
}
