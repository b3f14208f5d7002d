/*
 * Passes each selection change of the history toggle to ExchangeRatePanel.onHistoryToggled, which
 * reloads the rate table.
 */
package de.dalridor.bis.stamm;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class HistoryToggleItemListener implements ItemListener {
    final ExchangeRatePanel panel;

    HistoryToggleItemListener(ExchangeRatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(final ItemEvent ie) {
        panel.onHistoryToggled(ie);
    }
}
