/*
 * Sorts the panel's table model by the column under a mouse click and then repaints the table.
 */
package de.dalridor.ttb.transaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnSortMouseAdapter extends MouseAdapter {

    final TransactionPanel owner;

    ColumnSortMouseAdapter(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int viewColumn = owner.table.getColumnModel().getColumnIndexAtX(e.getX());
        // The view index is mapped to the model index, so a moved column still sorts its own data;
        // a click beyond the last column passes -1.
        int column = owner.table.convertColumnIndexToModel(viewColumn);
        owner.tableModel.sortByColumn(column);
        owner.table.repaint();
    }

}
