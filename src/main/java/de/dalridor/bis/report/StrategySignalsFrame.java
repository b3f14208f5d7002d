/*
 * Internal frame titled for strategies and signals, whose content pane holds one
 * StrategyReportPanel at its preferred size. After layout, the constructor passes the frame to the
 * panel through setInternalFrame.
 */
package de.dalridor.bis.report;

import javax.swing.GroupLayout;

/**
 * Dieses Fenster zeigt Strategien und Signale an.
 */
public class StrategySignalsFrame extends javax.swing.JInternalFrame {

    private de.dalridor.bis.report.StrategyReportPanel strategyPanel;

    /**
     * Creates new form StrategySignalsFrame
     */
    public StrategySignalsFrame() {
        initComponents();
        // Must follow initComponents, because strategyPanel is only created there.
        strategyPanel.setInternalFrame(this);
    }

    private void initComponents() {

            strategyPanel = new de.dalridor.bis.report.StrategyReportPanel();

            setTitle("Strategien und Signale");

            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(strategyPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(strategyPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            );

            pack();
        }

}
