package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards trading diary actions unchanged to BisApp.onTradingDiaryMenuClicked; holds no own state.
 */
class DiaryItemListener implements ActionListener {

    final BisApp app;

    /**
     * The app is fixed for the listener's lifetime because the field is final.
     */
    DiaryItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingDiaryMenuClicked(e);
    }
}
