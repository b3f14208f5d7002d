/*
 * Passes each change of the order-type table model on to the frame's onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class OrderTypeTableListener implements TableModelListener {
    
    final OrderTypeFrame owner;
    
    OrderTypeTableListener(OrderTypeFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void tableChanged(TableModelEvent evt) {
        owner.onTableChanged(evt);
    }
    
}
