/*
 * Forwards each action event, here the refresh button's clicks in PositionPlanFrame, to that
 * frame's onRefreshClicked, which reloads the planning view.
 */
package de.dalridor.bis.plan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionForwarder implements ActionListener {
    
    final PositionPlanFrame positionFrame;

    RefreshActionForwarder(PositionPlanFrame frame) {
        positionFrame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        
        positionFrame.onRefreshClicked(ae);
    }

}
