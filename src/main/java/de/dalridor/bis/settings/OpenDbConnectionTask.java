package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Einstellungen der DB-Verbindung
 */
class OpenDbConnectionTask implements Runnable {
    final BisApp app;

    OpenDbConnectionTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Dialog für die DB-Verbindungseinstellungen erzeugen
        DbSettingsDialog dialog = new DbSettingsDialog();

        // Fenster konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(dialog, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("DB_VERBINDUNG"), true, 600, 300, true, true, true, true);
    }
}
