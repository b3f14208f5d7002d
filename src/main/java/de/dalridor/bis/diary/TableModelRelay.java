/*
 * Forwards every event of PositionListPanel's base VectorTableModel to its onTableChanged method,
 * whose body is empty.
 */
package de.dalridor.bis.diary;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelRelay implements TableModelListener {

    final PositionListPanel owner;

    TableModelRelay(PositionListPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent evt) {
        owner.onTableChanged(evt);
    } // end tableChanged

}
