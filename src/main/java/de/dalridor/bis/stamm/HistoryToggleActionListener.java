/*
 * Passes each action event of the history toggle button to ExchangeRatePanel.onHistoryAction; the
 * reload itself is driven by the item listener.
 */
package de.dalridor.bis.stamm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryToggleActionListener implements ActionListener {
    final ExchangeRatePanel panel;

    HistoryToggleActionListener(ExchangeRatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        panel.onHistoryAction(ae);
    }
}
