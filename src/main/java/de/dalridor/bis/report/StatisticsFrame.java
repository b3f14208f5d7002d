/*
 * Internal frame for statistics and performance that holds a single ReportPanel stretched to fill
 * it and hands the panel a reference back to itself.
 */
package de.dalridor.bis.report;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

/**
 * Statistik und Performance-Form;
 */
public class StatisticsFrame extends JInternalFrame
{
    private ReportPanel panel;

    /** Erzeugt neues Statistik und Performance-Fenster. */
    public StatisticsFrame() {
        initComponents();
        // The panel receives the frame only after initComponents has created it.
        panel.setFrame(this);
    }

    private void initComponents() {
        panel = new ReportPanel();

        setTitle("Statistik und Performance");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
        );

        pack();
    }
}
