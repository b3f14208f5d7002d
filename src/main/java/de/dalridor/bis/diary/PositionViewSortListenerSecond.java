/*
 * Header-click sorting for the TransactionPanel's transaction table, with the same steps as
 * PositionViewSortListener. Converting the view column to the model index keeps sorting correct
 * after columns are moved, for example when view column 1 shows model column 4.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class PositionViewSortListenerSecond extends MouseAdapter {
    final TransactionPanel transactionPanel;
    
    PositionViewSortListenerSecond(TransactionPanel transactionPanel){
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
