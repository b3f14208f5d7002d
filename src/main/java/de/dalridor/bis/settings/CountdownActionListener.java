/*
 * Advances the countdown by one second on each action event it receives; it starts no timer
 * itself, so whatever fires the events sets the pace.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Counts the dialog's continue button down from 5 seconds,
 * then restores its text and enables it.
 */
class CountdownActionListener implements ActionListener {
    final DlgInfo dialogInfo;
    final String finalText;
    private long remainingMillis;

    CountdownActionListener(DlgInfo dialogInfo, String finalText) {
        this.dialogInfo = dialogInfo;
        this.finalText = finalText;
        remainingMillis = 5000L;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // From 5000 ms the calls show 5 s, 4 s, 3 s, 2 s, 1 s and 0 s, since 0 still passes this
        // test; the seventh call finds -1000 and goes to the restore branch.
        if (remainingMillis >= 0) {
            final long secondsToDisplay = (remainingMillis / 1000) % 60;
            final long minutesToDisplay = ((remainingMillis / 1000) / 60) % 60;
            final long hoursToDisplay = (((remainingMillis / 1000) / 60) / 60) % 60;
            dialogInfo.continueButton.setText(secondsToDisplay + " s");
            remainingMillis -= 1000L;
        } else {
            // Every later call repeats this restore, so the button keeps finalText and stays
            // enabled.
            dialogInfo.continueButton.setText(finalText);
            dialogInfo.continueButton.setEnabled(true);
        }
    }
}
