/*
 * Sorts the panel's rate table by the header column that was clicked.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderSortListener extends MouseAdapter {
    final ExchangeRatePanel panel;

    HeaderSortListener(ExchangeRatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(final MouseEvent me) {
        TableColumnModel tcm = panel.rateTable.getColumnModel();
        // The click position gives the view column, and converting it to a model index sorts the
        // right column when view and model order differ.
        int vc = tcm.getColumnIndexAtX(me.getX());
        int mc = panel.rateTable.convertColumnIndexToModel(vc);
        panel.sortModel.sortByColumn(mc);
        panel.rateTable.repaint();
    }
}
