/*
 * Passes every change of the mental-status table model to the frame's onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class MentalstatusTableListener implements TableModelListener {
    
    final MentalstatusFrame owner;
    
    MentalstatusTableListener(MentalstatusFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void tableChanged(TableModelEvent evt) {
        owner.onTableChanged(evt);
    }
    
}
