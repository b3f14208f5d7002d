/*
 * Each run builds a new TransactionsFrame and passes it to the AppConfig2 singleton for display,
 * using the localized TRANSAKTIONEN text from the BisApp resource bundle as its title.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.TransactionsFrame;
import java.util.ResourceBundle;

class OpenTransactions implements Runnable {

    final BisApp app;

    OpenTransactions(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        TransactionsFrame frm = new TransactionsFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRANSAKTIONEN"), true, 800, 600, true, true, true, true);
    }
}
