/*
 * Reloads the currency input fields when a selection change leaves a row selected; a cleared
 * selection, index -1, is ignored.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CurrencySelectionListener implements ListSelectionListener {

    final CurrencyPanel owner;

    CurrencySelectionListener(CurrencyPanel panel) {
        owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (owner.table.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }
    }
}
