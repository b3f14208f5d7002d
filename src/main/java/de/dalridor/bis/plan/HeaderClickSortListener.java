/*
 * Sorts the planning panel's table by the clicked header column, then repaints it. The panel's
 * sortModel is read at click time, so a model replaced by loadData is the one sorted.
 */
package de.dalridor.bis.plan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickSortListener extends MouseAdapter {
    final PlanningPanel parent;
    
    HeaderClickSortListener(PlanningPanel panel){
        this.parent=panel;
    }
    @Override
    public void mouseClicked(MouseEvent ev) {
        int sourceColumn = this.parent.table.getColumnModel().getColumnIndexAtX(ev.getX());
        // Sorting works on model columns, so the clicked view index is mapped to a model index
        // first.
        int modelColumn = this.parent.table.convertColumnIndexToModel(sourceColumn);
    
        this.parent.sortModel.sortByColumn(modelColumn);
        this.parent.table.repaint();
    }
}
