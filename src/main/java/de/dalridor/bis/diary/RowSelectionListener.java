/*
 * Switches the trade review panel into editing mode whenever the selection changes and a row is
 * selected; clearing the selection (row -1) leaves the editing state as it is, so nothing here
 * turns editing off.
 */
package de.dalridor.bis.diary;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    RowSelectionListener(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
                if (tradeReviewTablePanel.resultTable.getSelectedRow() >= 0) {
                    tradeReviewTablePanel.setEditing(true);
                }
            }
}
