/*
 * Passes every change of the plain currency table model, not the sorting wrapper, to
 * CurrencyPanel.onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CurrencyTableListener implements TableModelListener {

    final CurrencyPanel owner;

    CurrencyTableListener(CurrencyPanel panel) {
        owner = panel;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        owner.onTableChanged(e);
    }
}
