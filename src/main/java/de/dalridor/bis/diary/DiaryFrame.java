/*
 * Internal frame whose content pane holds a single TransactionPanel. addValue hands each step, key
 * and value straight to the panel's startNewTransactionFor, and getChartPanel exposes the panel
 * for direct access.
 */
package de.dalridor.bis.diary;

import javax.swing.JInternalFrame;

public class DiaryFrame extends JInternalFrame {

    private TransactionPanel chartPanel;

    public DiaryFrame() {
        buildUi();
    }

    private void buildUi() {
        chartPanel = new TransactionPanel();
        setPreferredSize(new java.awt.Dimension(800, 600));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both groups give the panel a maximum of Short.MAX_VALUE, so it grows with the frame. The
        // values 712 and 414 are only its preferred width and height.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(chartPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(chartPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
        );

        pack();
    }

    public void addValue(int step, String key, double value) {
        chartPanel.startNewTransactionFor(step, key, value);
    }

    public TransactionPanel getChartPanel() {
        return this.chartPanel;
    }

}
