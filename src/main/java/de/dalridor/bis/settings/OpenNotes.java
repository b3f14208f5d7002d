/*
 * Each run builds a new NotesWindow and hands it to AppConfig2 for display, using the
 * NOTIZEN_LISTEN text from the BisApp bundle as its title.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.NotesWindow;
import java.util.ResourceBundle;

class OpenNotes implements Runnable {

    final BisApp app;

    OpenNotes(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        NotesWindow frm = new NotesWindow();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("NOTIZEN_LISTEN"), true, 800, 600, true, true, true, true);
    }
}
