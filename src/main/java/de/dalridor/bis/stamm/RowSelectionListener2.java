/*
 * Fills the strategy form from the table when the selection changes. A cleared selection reports
 * row -1, which leaves the form as it is.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener2 implements ListSelectionListener {

    final StrategyFrame frame;

    RowSelectionListener2(StrategyFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (frame.table.getSelectedRow() >= 0) {
            frame.setEditing(true);
        }
    }
}
