/*
 * Copies the selected table row into the panel's edit fields whenever the rate table's selection
 * changes.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    final ExchangeRatePanel panel;

    SelectionChangeListener(ExchangeRatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        // getSelectedRow returns -1 when nothing is selected; setEditing would otherwise read row
        // -1.
        if (panel.rateTable.getSelectedRow() >= 0) {
            panel.setEditing(true);
        } // end if
    }
}
