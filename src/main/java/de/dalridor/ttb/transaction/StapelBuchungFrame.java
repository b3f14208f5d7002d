/*
 * Internal frame whose content pane holds a single TransactionPanel in a GroupLayout that
 * stretches the panel in both directions.
 */
package de.dalridor.ttb.transaction;

import javax.swing.JInternalFrame;

/**
 * Internal frame for the batch booking: one TransactionPanel on TRANSACTIONSTAPEL.
 */
public class StapelBuchungFrame extends JInternalFrame {

    private TransactionPanel transactionPanel;

    public StapelBuchungFrame() {
        buildUi();
    }

    private void buildUi() {
        transactionPanel = new TransactionPanel();
        // Set before pack, so pack sizes the frame to 800x600 rather than to the layout's own
        // preferred size.
        setPreferredSize(new java.awt.Dimension(800, 600));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(transactionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(transactionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
        );

        pack();
    }
}
