package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the print action to printReview, passing the original event along.
 */
class PrintClickListener implements ActionListener {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    PrintClickListener(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        tradeReviewTablePanel.printReview(evt);
    }
}
