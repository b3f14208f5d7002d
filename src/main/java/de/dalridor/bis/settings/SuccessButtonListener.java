package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onSuccessDiaryClicked and keeps no state.
 */
class SuccessButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Set once by the constructor; all clicks go to this same BisApp instance.
     */
    SuccessButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onSuccessDiaryClicked(e);
    }
}
