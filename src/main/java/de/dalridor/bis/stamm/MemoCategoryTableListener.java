/*
 * Relays each change event from the memo-category table's vector model to
 * MemoCategoryWindow.onTableChanged, which has an empty body.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class MemoCategoryTableListener implements TableModelListener {

    final MemoCategoryWindow window;

    MemoCategoryTableListener(MemoCategoryWindow window) {
        this.window = window;
    }

    @Override
    public void tableChanged(TableModelEvent tableModelEvent) {
        this.window.onTableChanged(tableModelEvent);
    }
}
