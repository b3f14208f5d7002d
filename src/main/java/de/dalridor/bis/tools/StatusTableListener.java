/*
 * Relays each table-model change of a StatusPanel to StatusPanel.onTableChanged, which calls the
 * panel's private handler.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class StatusTableListener implements TableModelListener {
    final StatusPanel panel;

    StatusTableListener( StatusPanel panel ) {
        this.panel = panel;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        StatusPanel.onTableChanged( this.panel, event );
    }
}
