/*
 * Internal frame whose whole content pane is one GuvReportPanel, titled for profit and loss by
 * currency. The panel fills the frame and grows with it from a preferred 421 by 205.
 */
package de.dalridor.bis.report;

import javax.swing.GroupLayout;

/**
 * Dieses Internal Frame dient der Anzeige des Berichts
 * "Gewinn und Verlust" nach Waehrung.
 */
public class ProfitLossByCurrencyFrame extends javax.swing.JInternalFrame {

    private de.dalridor.bis.report.GuvReportPanel guvPanel;

    /** Creates new form ProfitLossByCurrencyFrame */
    public ProfitLossByCurrencyFrame() {
        initComponents();
    }

    private void initComponents() {

        guvPanel = new de.dalridor.bis.report.GuvReportPanel();

        setTitle("GuV nach Waehrungen");

         GroupLayout layout = new GroupLayout(getContentPane());
         getContentPane().setLayout(layout);
         layout.setHorizontalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addComponent(guvPanel, GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
         );
         layout.setVerticalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addComponent(guvPanel, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
         );

         // pack must come after both layout groups are set, since it sizes the frame from the
         // panel's preferred size.
         pack();
    }
}
