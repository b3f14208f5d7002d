/*
 * Forwards every change of the depot table model to DepotFrame.onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class DepotTableListener implements TableModelListener {
    
    final DepotFrame owner;
    
    DepotTableListener(DepotFrame owner) {
        this.owner = owner;
    }
    
    public void tableChanged(TableModelEvent event) {
        owner.onTableChanged(event);
    }
}
