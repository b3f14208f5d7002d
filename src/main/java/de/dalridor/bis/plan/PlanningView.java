/*
 * Hosts one PlanningPanel that fills the whole view and passes date-range loads straight through
 * to it.
 */
package de.dalridor.bis.plan;

import java.sql.Timestamp;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;

public class PlanningView extends JPanel {

    /** Creates new form PlanningView */
    public PlanningView() {
        initComponents();
    }

    /**
     * The range becomes the two timestamp parameters of the panel's plan query; the panel replaces
     * its table contents with the result and selects the last row if there is one.
     */
    public void loadData(Timestamp begin, Timestamp end) {
        this.planningPanel.loadData(begin, end);
    }

    /** Initializes the form components and their layout. */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        planningPanel = new PlanningPanel();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(planningPanel, GroupLayout.DEFAULT_SIZE, 761, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(planningPanel, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );
    }
    private PlanningPanel planningPanel;
}
