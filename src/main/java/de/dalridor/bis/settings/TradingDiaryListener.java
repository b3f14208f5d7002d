package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards trading diary actions unchanged to BisApp.onTradingDiary; holds no own state.
 */
class TradingDiaryListener implements ActionListener {

    final BisApp app;

    TradingDiaryListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingDiary(e);
    }
}
