/*
 * Internal frame whose content pane holds a single DiaryPanel2. The constructor creates the panel
 * in buildLayout and then loads it, so buildLayout must run first. refresh2, required by
 * Updatable, reloads the panel on demand.
 */
package de.dalridor.bis.diary;

import javax.swing.GroupLayout;

/**
 * Positionen-Fenster
 */
public class PositionsFrame extends javax.swing.JInternalFrame implements Updatable {

    private DiaryPanel2 positionsPanel;

    /**
     * Erstellt ein neues Positionen-Fenster
     */
    public PositionsFrame() {
        buildLayout();
        positionsPanel.reloadData();
    }

    private void buildLayout() {
        positionsPanel = new DiaryPanel2();
        setPreferredSize(new java.awt.Dimension(640, 480));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(positionsPanel, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(positionsPanel, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
        );
        pack();
    }

    /**
     * Lädt die Positionen neu
     */
    @Override
    public void refresh2() {
        positionsPanel.reloadData();
    }
}
