/*
 * Passes every table model change event, of any type or row range, straight to
 * TransactionPanel.onTableModelChanged; the panel is fixed at construction.
 */
package de.dalridor.bis.diary;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PositionViewTableListener implements TableModelListener {
    final TransactionPanel transactionPanel;
    
    PositionViewTableListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        transactionPanel.onTableModelChanged(e);
    } 
}
