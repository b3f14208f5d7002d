package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the open-review menu action to openReview, passing the original event along.
 */
class CloseClickListener implements ActionListener {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    CloseClickListener(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        tradeReviewTablePanel.openReview(evt);
    }
}
