/*
 * Lets the user pick a backup file, asks for confirmation, closes the application's database
 * connection and then runs the restore tool on a background thread. The path text field is the
 * single place the backup path lives: setPathText, the browse dialog and manual typing all write
 * it, and onRestore reads it. buildCommand assembles the tool arguments from AppConfig and
 * DbSettingsDialog, and the outcome is reported back on the Swing event thread.
 */
package de.dalridor.bis.settings;

import de.dalridor.ui.KeyModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Stellt die konfigurierte Datenbank aus einer gewählten Datensicherung (gbak) wieder her.
 */
public class RestoreDbDialog extends JInternalFrame {

    /**
     * Holds the backup path; every read trims it first.
     */
    private final JTextField pathField = new JTextField(40);
    /**
     * Replaced by a fresh KeyModel on each browse; the change listener reads this field, not a
     * local copy.
     */
    private KeyModel fileChooser;

    public RestoreDbDialog() {
        JPanel pathPanel = new JPanel(new BorderLayout(5, 5));
        pathPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pathPanel.add(new JLabel("Datensicherung:"), BorderLayout.WEST);
        pathPanel.add(pathField, BorderLayout.CENTER);
        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onBrowse();
            }
        });
        pathPanel.add(browseButton, BorderLayout.EAST);
        JButton restoreButton = new JButton("Wiederherstellen");
        restoreButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onRestore();
            }
        });
        JButton closeButton = new JButton("Schließen");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closing only disposes the frame; a restore that has already started keeps
                // running on its thread.
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(restoreButton);
        buttonPanel.add(closeButton);
        getContentPane().add(pathPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Prefills the path; the value is not checked until a restore is started.
     */
    public void setPathText(String path) {
        pathField.setText(path);
    }

    private void onBrowse() {
        fileChooser = new KeyModel();
        // Seeds the chooser with the current path, and every later key change is copied back,
        // trimmed, into the text field.
        fileChooser.setKey(pathField.getText().trim());
        fileChooser.addChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                pathField.setText(fileChooser.getKey().trim());
            }
        });
        FileSelectionDialog dialog = new FileSelectionDialog(fileChooser, "fbk", "Firebird Datensicherung");
        AppConfig2.getInstance().showDialogFrame(dialog, "Datensicherung auswählen", true);
    }

    private void onRestore() {
        final String backupFile = pathField.getText().trim();
        // isFile is false for missing paths and for directories, so in those cases nothing is
        // closed or run.
        if (!new File(backupFile).isFile()) {
            JOptionPane.showMessageDialog(this, "Die angegebene Datensicherung existiert nicht!",
                    "Wiederherstellung", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Any answer other than Yes, including closing the prompt, aborts before the connection is
        // touched.
        if (JOptionPane.showConfirmDialog(this, "Die aktuelle Datenbank wird durch die Datensicherung ersetzt.\n"
                + "Fortfahren?", "Wiederherstellung", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Die eigene Verbindung blockiert das Ersetzen der Datenbank
        closeConnection();
        // The command is built on the event thread before the worker starts, so the worker only
        // reads the finished list.
        final List<String> command = buildCommand(backupFile);
        // runGbak is called off the event thread, and its result comes back through invokeLater
        // because Swing components may only be touched on the event thread.
        new Thread() {
            @Override
            public void run() {
                final String error = DbSettingsDialog.runGbak(command);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // A null result counts as success; any other value is shown as the error
                        // text. The dialog closes only on success, so after a failure the user can
                        // pick another file. Nothing here reopens the closed connection in either
                        // case.
                        if (error == null) {
                            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                                    "Die Datenbank wurde wiederhergestellt.\nBitte das Programm neu starten.",
                                    "Wiederherstellung", JOptionPane.INFORMATION_MESSAGE);
                            dispose();
                        } else {
                            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                                    "Die Wiederherstellung ist fehlgeschlagen!\n" + error,
                                    "Wiederherstellung", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Arguments in order: the configured restore tool, -rep, the login arguments added by
     * DbSettingsDialog, the backup file, then the target database; for example [tool, -rep, login
     * arguments, backup.fbk, database].
     */
    static List<String> buildCommand(String backupFile) {
        List<String> command = new ArrayList<String>();
        command.add(AppConfig.restoreTool);
        command.add("-rep");
        DbSettingsDialog.addGbakLogin(command);
        command.add(backupFile);
        command.add(DbSettingsDialog.gbakDatabase());
        return command;
    }

    private void closeConnection() {
        Connection connection = AppConfig2.getInstance().getOmConnection();
        // With no open connection nothing is closed; a failing close is only logged, and the
        // restore still goes ahead.
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(RestoreDbDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
