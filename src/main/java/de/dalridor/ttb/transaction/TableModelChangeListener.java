/*
 * Forwards every table model event, whatever its rows or type, to the panel's onTableModelChanged
 * method.
 */
package de.dalridor.ttb.transaction;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeListener implements TableModelListener {

    final TransactionPanel owner;

    TableModelChangeListener(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        owner.onTableModelChanged(e);
    }

}
