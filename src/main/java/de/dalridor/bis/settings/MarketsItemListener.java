package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions unchanged to BisApp.onMarketManagementClicked; holds no own state.
 */
class MarketsItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is only noticed when the first action is forwarded.
     */
    MarketsItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMarketManagementClicked(e);
    }
}
