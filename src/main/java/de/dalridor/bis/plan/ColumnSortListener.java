/*
 * Sorts the owner's table by the clicked header column and then repaints the table.
 */
package de.dalridor.bis.plan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnSortListener extends MouseAdapter {

    final PlanPanel owner;

    ColumnSortListener(PlanPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
	public void mouseClicked(MouseEvent e) {
        // The x position gives the view column, which is converted to the model index because
        // JTable columns can be reordered in the view.
        int index = owner.table.getColumnModel().getColumnIndexAtX(e.getX());
        int modelIndex = owner.table.convertColumnIndexToModel(index);
        owner.sortedModel.sortByColumn(modelIndex);
        owner.table.repaint();
    }
}
