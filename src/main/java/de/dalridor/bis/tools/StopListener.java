/*
 * Calls TimerFrame.stopTimer on each click, clearing the running flag so the worker leaves its
 * loop at its next check.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopListener implements ActionListener {
    final TimerFrame timerFrame;

    StopListener(final TimerFrame timerframe) {
        timerFrame = timerframe;
    }

    public void actionPerformed(ActionEvent e) {
        timerFrame.stopTimer(e);
    }


}
