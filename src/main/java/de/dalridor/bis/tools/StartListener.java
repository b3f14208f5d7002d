/*
 * Starts a new cycle on each click via TimerFrame.startTimer, which resets both flags and launches
 * a fresh worker.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartListener implements ActionListener {
    final TimerFrame timerFrame;

    StartListener(final TimerFrame timerframe) {
        timerFrame = timerframe;
    }

    public void actionPerformed(ActionEvent e) {
        timerFrame.startTimer(e);
    }


}
