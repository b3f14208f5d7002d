/*
 * Creates a new QuoteViewerFrame on each run and shows it through AppConfig2; its title comes from
 * the BisApp bundle's FrmQuoteViewer.title key, not an upper-case constant.
 */
package de.dalridor.bis.settings;

import de.dalridor.ttb.chart.QuoteViewerFrame;
import java.util.ResourceBundle;

class OpenQuoteViewer implements Runnable {

    final BisApp app;

    OpenQuoteViewer(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        final QuoteViewerFrame frm = new QuoteViewerFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("FrmQuoteViewer.title"), true, 990, 530, true, true, true, true);
    }
}
