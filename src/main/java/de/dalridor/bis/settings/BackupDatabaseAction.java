/*
 * Builds a gbak backup command for the configured database and runs it on a new background thread,
 * so the event thread is not held while the tool works. The target file lies in
 * AppConfig.backupDir and carries a timestamp to the second. When gbak ends, invokeLater shows a
 * message dialog with the target path or the tool's output.
 */
package de.dalridor.bis.settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Sichert die konfigurierte Datenbank mit dem Datensicherungs-Programm (gbak) in das
 * Sicherungsverzeichnis.
 */
class BackupDatabaseAction implements Runnable {
    final BisApp app;

    BackupDatabaseAction(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // The yyyyMMdd_HHmmss format keeps file names distinct unless two backups start within the
        // same second.
        final String target = AppConfig.backupDir + AppConfig.fileSeparator + "TISDB_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".fbk";
        final List<String> command = buildCommand(target);
        // gbak läuft in einem eigenen Thread, das Ergebnis wird auf dem Event-Thread gemeldet
        new Thread() {
            @Override
            public void run() {
                String error = DbSettingsDialog.runGbak(command);
                final String message = error == null
                        ? "Die Datensicherung wurde erstellt:\n" + target
                        : "Die Datensicherung ist fehlgeschlagen!\n" + error;
                final int type = error == null ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE;
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, "Datensicherung", type);
                    }
                });
            }
        }.start();
    }

    /**
     * Argument order: tool, -b, -user, user, -password, password, database, target file.
     */
    static List<String> buildCommand(String target) {
        List<String> command = new ArrayList<String>();
        command.add(AppConfig.backupTool);
        command.add("-b");
        DbSettingsDialog.addGbakLogin(command);
        command.add(DbSettingsDialog.gbakDatabase());
        command.add(target);
        return command;
    }
}
