/*
 * Relays every table model change it is registered for to the owning CategoryFrame's
 * onTableChanged method.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelRelay implements TableModelListener {

    final CategoryFrame owner;

    TableModelRelay(CategoryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        owner.onTableChanged(e);
    }
}
