/*
 * On a header click, takes the view column under the pointer and converts it to a model index so
 * reordered columns sort the right data. It then sorts the owner's sortedModel and repaints the
 * table.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnHeaderClickHandler extends MouseAdapter {

    final CategoryFrame owner;

    ColumnHeaderClickHandler(CategoryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int colIndex     = owner.table.getColumnModel().getColumnIndexAtX(e.getX());
        int modelIndex   = owner.table.convertColumnIndexToModel(colIndex);
        owner.sortedModel.sortByColumn(modelIndex);
        owner.table.repaint();
    }
}
