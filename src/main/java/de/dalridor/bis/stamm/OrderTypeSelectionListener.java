/*
 * Copies the selected order-type row into the form; a negative selected row, from a cleared
 * selection, is ignored.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class OrderTypeSelectionListener implements ListSelectionListener {
    
    final OrderTypeFrame owner;
    
    OrderTypeSelectionListener(OrderTypeFrame owner) {
        this.owner = owner;
    }
    
  	@Override
  	public void valueChanged(ListSelectionEvent e) {
		if (owner.table.getSelectedRow() >= 0)
		{  // real selection event: row selected
			owner.setEditing(true);
		}
    }
    
}
