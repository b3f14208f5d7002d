/*
 * Opens the trade review panel's context menu at the pointer when a mouse event is the platform's
 * popup trigger. Press, release and click are all checked because platforms raise the trigger on
 * different events, press on some and release on others.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter {
    
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    PopupTriggerListener(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        showPopupMenu(e);
    }
    
    @Override
    public void mouseReleased(MouseEvent e) {
        showPopupMenu(e);
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        showPopupMenu(e);
    }
    
    private void showPopupMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            tradeReviewTablePanel.contextMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
