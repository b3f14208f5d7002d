/*
 * Eagerly created singleton that passes a report frame, its title and the boolean flag unchanged
 * to AppConfig2.showDialogFrame.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.report.ReportFrame;

/**
 * Zeigt eine Druckausgabe im Hauptfenster an.
 */
public class ReportService {

    private static final ReportService instance = new ReportService();

    public static ReportService getInstance() {
        return instance;
    }

    public void print(ReportFrame frame, String title, boolean center) {
        AppConfig2.getInstance().showDialogFrame(frame, title, center);
    }
}
