/*
 * Sorts the strategy plan table when its header is clicked. The click's x position gives a view
 * column, which is converted to the model index and passed to the panel's sortable model.
 */
package de.dalridor.bis.plan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickListener extends MouseAdapter {
    
    final StrategyPlanPanel planPanel;

    HeaderClickListener(StrategyPlanPanel panel) {
        planPanel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        
        int col = planPanel.table.getColumnModel().getColumnIndexAtX(e.getX());
        int colModel = planPanel.table.convertColumnIndexToModel(col);
        // The model index is used because a user may have reordered columns, so the view index can
        // differ.
        planPanel.sortedModel.sortByColumn(colModel);
        planPanel.table.repaint();

    }
}
