/*
 * Opens the document at AppConfig's configured path with the desktop's default URI handler, after
 * converting the path to a file URI.
 */
package de.dalridor.bis.settings;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

class OpenHelpFile implements Runnable {

    final BisApp app;

    OpenHelpFile(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        File pdf = new File(AppConfig.getDocumentPath());
        try {
            Desktop.getDesktop().browse(pdf.toURI());
        } catch (IOException ex) {
            // A failed launch is only logged at SEVERE under BisApp's logger; the user gets no
            // message.
            Logger.getLogger(BisApp.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
