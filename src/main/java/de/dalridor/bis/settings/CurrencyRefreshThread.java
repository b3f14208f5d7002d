package de.dalridor.bis.settings;

import javax.swing.SwingUtilities;

/**
 * Aktualisiert nach dem Wechsel der Standardwährung die offenen Tagebuch-Fenster.
 */
class CurrencyRefreshThread extends Thread {

    /**
     * The thread only posts the refresh and ends at once, without waiting for it.
     */
    @Override
    public void run() {
        // Die Fenster werden auf dem Swing-Event-Thread aktualisiert
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                AppConfig2.getInstance().refreshDiaryFrames();
            }
        });
    }
}
