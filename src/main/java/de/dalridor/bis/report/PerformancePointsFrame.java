package de.dalridor.bis.report;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;

/**
 * Fenster für Statistik und Performance in Punkten.
 */
public class PerformancePointsFrame extends JInternalFrame {

    private PerformanceReportPanel panel;

    /** Erzeugt neuen Performance-Frame. */
    public PerformancePointsFrame() {
        initComponents();
        // Runs after initComponents, which creates the panel; setting the frame first would hit a
        // null panel.
        panel.setInternalFrame(this);
    }

    /** initialisiert die Komponenten. */
    private void initComponents() {
        panel = new PerformanceReportPanel();

        setTitle("Statistik und Performance in Punkten");

        getContentPane().add(panel, BorderLayout.CENTER);

        // Sizes the frame to the panel's preferred size, since no explicit size is set.
        pack();
    }
}
