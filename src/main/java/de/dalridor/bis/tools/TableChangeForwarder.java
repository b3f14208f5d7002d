/*
 * Passes each table-model change to CategoryFrame2's static onTableChanged bridge for the frame
 * given at construction.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeForwarder implements TableModelListener {
    final CategoryFrame2 frame;

    TableChangeForwarder( CategoryFrame2 frame ) {
        this.frame = frame;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        CategoryFrame2.onTableChanged( this.frame, event );
    }
}
