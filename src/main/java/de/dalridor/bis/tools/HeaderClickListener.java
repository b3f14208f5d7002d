/*
 * Sorts the diary table by the column whose header was clicked, then repaints it.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderClickListener extends MouseAdapter {

    final SuccessDiaryFrame f;

    HeaderClickListener(SuccessDiaryFrame f) {
        super();
        this.f = f;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TableColumnModel columnModel = f.table.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        // The click's x position gives a view column. It is converted to the model index because
        // columns can be reordered in the view, and sorting works on model columns.
        int column = f.table.convertColumnIndexToModel(viewColumn);
        f.sortedModel.sortByColumn(column);
        f.table.repaint();
    }
}
