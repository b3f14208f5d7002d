package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards transactions actions unchanged to BisApp.onTransactionsMenuClicked; holds no own state.
 */
class TransactionsItemListener implements ActionListener {

    final BisApp app;

    /**
     * The constructor does not check for null; the first menu action would throw then.
     */
    TransactionsItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTransactionsMenuClicked(e);
    }
}
