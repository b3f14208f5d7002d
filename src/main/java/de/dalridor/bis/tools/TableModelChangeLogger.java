/*
 * Receives table-model changes on behalf of a TargetManagerFrame; each event's type, column index
 * and source are read into local variables.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeLogger implements TableModelListener {
    final TargetManagerFrame frame;

    TableModelChangeLogger( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        int type = event.getType();
        int column = event.getColumn();
        Object source = event.getSource();
    }
}
