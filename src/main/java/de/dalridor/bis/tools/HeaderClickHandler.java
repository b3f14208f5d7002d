/*
 * Sorts the IdeaDiaryFrame's sorter by the clicked header column and then repaints ideaTable to
 * show the new order. The view index under the pointer is converted to a model index first.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickHandler extends MouseAdapter {

    final IdeaDiaryFrame owner;

    HeaderClickHandler(IdeaDiaryFrame owner) {
        this.owner = owner;
    }


    @Override
    public void mouseClicked(MouseEvent e) {
        int colIndex     = owner.ideaTable.getColumnModel().getColumnIndexAtX(e.getX());
        int modelIndex   = owner.ideaTable.convertColumnIndexToModel(colIndex);
        owner.sorter.sortByColumn(modelIndex);
        owner.ideaTable.repaint();
    }
}
