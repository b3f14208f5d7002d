package de.dalridor.bis.settings;

import de.dalridor.branding.Branding;
import de.dalridor.omUtil.VersionCheck;

/**
 * Builds the application on the event thread: the branding (look and feel, icon font) must be
 * set up before the first frame is created.
 */
class AppStarter implements Runnable {

    @Override
    public void run() {
        // Must precede new BisApp() so the first frame already gets the branding.
        Branding.getInstance();
        BisApp app = new BisApp();
        // Die Einstellungen werden beim Programmende gespeichert
        app.addShutdownHook2();
        // The update check runs only when updateCheck equals "1".
        if (AppConfig.updateCheck.equals("1")) {
            new VersionCheck().checkAsync();
        }
    }
}
