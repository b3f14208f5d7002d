/*
 * Passes every action event to TradeReviewTablePanel.linkReview unchanged; the panel is fixed at
 * construction and the listener does nothing else.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewClickListener implements  ActionListener  {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    ViewClickListener(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        tradeReviewTablePanel.linkReview(evt);
    }
}
