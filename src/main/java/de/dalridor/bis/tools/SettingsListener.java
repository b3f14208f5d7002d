/*
 * Passes each click on to TimerFrame.openSettings, which opens the timer's settings dialog.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsListener implements ActionListener {
    final TimerFrame timerFrame;

    SettingsListener(final TimerFrame timerframe) {
        timerFrame = timerframe;
    }

    public void actionPerformed(ActionEvent e) {
        timerFrame.openSettings(e);
    }


}
