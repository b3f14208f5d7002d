/*
 * Forwards every change event from the diary's unsorted table model to the frame's onTableChanged
 * method.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {

    final SuccessDiaryFrame f;

    TableChangeListener(SuccessDiaryFrame f) {
        this.f = f;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        f.onTableChanged(e);
    }
}
