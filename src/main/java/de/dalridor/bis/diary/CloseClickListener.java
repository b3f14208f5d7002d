package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the close menu action to closeReview, passing the original event along.
 */
class CloseClickListener implements ActionListener {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    CloseClickListener(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        tradeReviewTablePanel.closeReview(evt);
    }
}
