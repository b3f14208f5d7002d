/*
 * Draws a bar chart of trade results summed per time period. The rows are re-read each time the
 * observed StatisticsModel notifies the panel or the user picks another period in the combo box.
 * update stores the observable, and both paths end in refreshChart, which groups the timestamps at
 * index 14 by the chosen period and sums the results at index 19 per group. The combo path reuses
 * the stored observable, so choosing a period before the first notification draws nothing. The
 * panel is its own dock component under a fixed DockKey.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockKey;
import com.vlsolutions.swing.docking.Dockable;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.chart.ChartDisplayPanel;
import de.dalridor.omUtil.DateUtils;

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

public class GroupedResultBarChartPanel extends JPanel implements Dockable, Observer {

    /**
     * Last observable passed to update, read again by the combo's deferred refresh; it stays null
     * until the first notification arrives.
     */
    Observable observable;
    /**
     * Fixed key that identifies this dockable to the docking framework; the constructor changes
     * only its visible name.
     */
    DockKey dockKey = new DockKey("pnlErgebnisBarChartDockable"); //$NON-NLS-1$
    private JComboBox groupingCombo;
    private JPanel groupingPanel;
    private JLabel groupingLabel;
    private ChartDisplayPanel chart;

    public GroupedResultBarChartPanel() {
        buildLayout();
        // The title comes from the BisApp resource bundle; a missing key makes getString throw
        // MissingResourceException, so the panel cannot be created.
        dockKey.setName(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ERGEBNIS_GRUPPIERT"));
    }

    private void buildLayout() {
        chart = new ChartDisplayPanel();

        groupingPanel = new JPanel();
        groupingLabel = new JLabel();
        groupingCombo = new JComboBox<>();

        groupingLabel.setText("Gruppierung"); //$NON-NLS-1$

        // Entry order matters: refreshChart passes the selected index, 0 for Tag up to 4 for Jahr,
        // to DateUtils.formatTimestamp, so reordering or inserting entries changes how rows are
        // grouped.
        groupingCombo.setModel(new DefaultComboBoxModel<>(new String[] {
                "Tag", "Woche", "Monat", "Quartal", "Jahr" }));
        // Every selection change schedules a full rebuild from the stored observable rather than
        // filtering the current chart.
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

        // Chart and grouping row span the same width; vertically the chart starts after a fixed
        // 39-pixel gap while the grouping row sits at the top, which keeps the combo clear of the
        // chart area.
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
        // The rebuild is queued on the event dispatch thread instead of running inside the combo's
        // action event, so it happens after that event has been fully handled.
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
        // Stores the observable first so later combo changes can redraw from the same model.
        this.observable = o;
        refreshChart(observable);
    }

    /**
     * Builds a new dataset and map on every call, so no totals carry over between calls.
     * Observables that are not a StatisticsModel, including null, and a null statistics vector
     * leave the current chart unchanged.
     */
    private void refreshChart(Observable o) {
        if (o instanceof StatisticsModel) {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            // LinkedHashMap keeps the groups in the order in which their first row appears, and
            // that order becomes the left-to-right order of the bars.
            Map<String, Double> orderedResults = new LinkedHashMap<>();
            Vector statistics = ((StatisticsModel) o).getStatistics();

            if (statistics instanceof Vector) {
                for (Iterator i = statistics.iterator(); i.hasNext();) {
                    // Each row must be a Vector with a java.sql.Timestamp at index 14 and a Double
                    // at index 19, or the casts throw ClassCastException.
                    Vector row = (Vector) i.next();

                    String sortingDate = DateUtils.formatTimestamp((java.sql.Timestamp) row.get(14),
                            groupingCombo.getSelectedIndex());

                    // Sums results per period key: rows of 10.0 and -4.0 in one period and 5.0 in
                    // another give two bars, 6.0 and 5.0.
                    if (orderedResults.containsKey(sortingDate)) {
                        orderedResults.replace(sortingDate,
                                ((Double) orderedResults.get(sortingDate)).doubleValue()
                                        + ((Double) row.get(19)).doubleValue());
                    } else {
                        orderedResults.put(sortingDate, (Double) row.get(19));
                    }
                }

                for (Map.Entry<String, Double> entry : orderedResults.entrySet()) {
                    String key = entry.getKey();
                    // All groups go into the single series "Ergebnis", so each period is one
                    // category with one bar.
                    dataset.addValue(entry.getValue(), "Ergebnis", key); //$NON-NLS-1$
                }

                chart.showPaletteBarChart(dataset,
                        "Ergebnisse in Währung", //$NON-NLS-1$
                        "Gruppiert nach " + groupingCombo.getSelectedItem().toString(), //$NON-NLS-1$
                        AppConfig2.getInstance().getCurrencyPrefix());
                // Runs after showPaletteBarChart, on the chart that getChart returns, and turns
                // the category labels by 90 degrees so many period labels fit side by side.
                chart.getChart().getCategoryPlot().getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_90);
                chart.updateUI();
            }
        }
    }
}
