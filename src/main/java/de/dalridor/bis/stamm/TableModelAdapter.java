/*
 * Forwards each change event from the strategy frame's VectorTableModel to its onTableChanged
 * method, passing the event unchanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelAdapter implements TableModelListener {

    final StrategyFrame frame;

    TableModelAdapter(StrategyFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        frame.onTableChanged(e);
    }
}
