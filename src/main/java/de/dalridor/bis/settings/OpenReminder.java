/*
 * Creates a new ReminderFrame each time it runs and shows it through the AppConfig2 singleton,
 * with its title looked up under ERINNERUNG in the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.alarm.ReminderFrame;
import java.util.ResourceBundle;

class OpenReminder implements Runnable {

    final BisApp app;

    OpenReminder(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        ReminderFrame frm = new ReminderFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ERINNERUNG"), true, 600, 527, true, true, true, true);
    }
}
