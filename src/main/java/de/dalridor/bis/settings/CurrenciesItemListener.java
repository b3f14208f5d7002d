/*
 * Keeps the BisApp passed at construction and calls its onCurrencyClicked with each action event
 * it receives.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onCurrencyClicked.
 */
class CurrenciesItemListener implements ActionListener {
    final BisApp app;

    CurrenciesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onCurrencyClicked(e);
    }
}
