package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet das Fenster zur Verwaltung der Memo-Kategorien
 */
class OpenCategoriesTask implements Runnable {
    final BisApp app;

    OpenCategoriesTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Fenster der Kategorie-Verwaltung erzeugen
        de.dalridor.bis.stamm.MemoCategoryWindow window = new de.dalridor.bis.stamm.MemoCategoryWindow();

        // Fenster anzeigen
        AppConfig2.getInstance().showDialogFrame(window, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MEMO_KATEGORIEN"), true);
    }
}
