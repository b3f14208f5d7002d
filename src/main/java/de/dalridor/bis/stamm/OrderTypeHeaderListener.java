/*
 * Sorts the order-type table by the clicked header's column, mapping the view column to its model
 * column before sorting and repainting.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OrderTypeHeaderListener extends MouseAdapter {
    
    final OrderTypeFrame owner;
    
    OrderTypeHeaderListener(OrderTypeFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
		int viewColumn = owner.table.getColumnModel().getColumnIndexAtX(e.getX());
		int column = owner.table.convertColumnIndexToModel(viewColumn);
		owner.tableModelAdapter.sortByColumn(column);
		owner.table.repaint();
    }
    
}
