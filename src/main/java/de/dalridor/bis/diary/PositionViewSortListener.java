/*
 * Sorts the transaction table of a TransactionPanel by the header column under the click: the x
 * position gives the view column, which is converted to a model index for sortByColumn on
 * transactionTableModel before the table is repainted.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class PositionViewSortListener extends MouseAdapter {
    final TransactionPanel transactionPanel;
    
    PositionViewSortListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TableColumnModel colModel = transactionPanel.transactionTable.getColumnModel();
        int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
        int modelIndex = transactionPanel.transactionTable.convertColumnIndexToModel(columnModelIndex);
        transactionPanel.transactionTableModel.sortByColumn(modelIndex);
        transactionPanel.transactionTable.repaint();
    }
}
