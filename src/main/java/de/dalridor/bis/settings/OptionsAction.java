/*
 * Builds a settings window from four tabbed panels and two buttons, then hands it to AppConfig2
 * for display. Save calls save(), which checks all four panels and writes each panel's settings
 * and then the global configuration only if every check passes. If a check fails, it shows the
 * hints from the backup, sound and desktop panels in a table dialog and leaves the window open.
 * Close disposes the window without saving.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.util.DlgCheckerInfo;
import de.dalridor.bis.util.VectorTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Öffnet die Programmeinstellungen (Datensicherung, Sounds, Desktop, Währung)
 */
class OptionsAction implements Runnable {
    final BisApp app;
    final BackupSettingsPanel backupPanel = new BackupSettingsPanel();
    final SoundSettingsPanel soundPanel = new SoundSettingsPanel();
    final DesktopBackgroundPanel desktopPanel = new DesktopBackgroundPanel();
    final CurrencySettingsPanel currencyPanel = new CurrencySettingsPanel();
    /**
     * Both button listeners dispose this same frame through this field.
     */
    final JInternalFrame frame = new JInternalFrame();

    OptionsAction(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // The currency fields are reset each time the window is built.
        currencyPanel.resetFields();
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Datensicherung", backupPanel);
        tabs.addTab("Sounds", soundPanel);
        tabs.addTab("Desktop", desktopPanel);
        tabs.addTab("Währung", currencyPanel);
        JButton saveButton = new JButton("Speichern");
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The window is disposed only when save() returns true, so failed input keeps the
                // window open along with the user's edits.
                if (save()) {
                    frame.dispose();
                }
            }
        });
        JButton closeButton = new JButton("Schließen");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(saveButton);
        buttonPanel.add(closeButton);
        frame.getContentPane().add(tabs, BorderLayout.CENTER);
        frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        frame.pack();
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("PROGRAMMEINSTELLUNGEN"), true);
    }

    /**
     * Prüft alle Panels; bei Fehlern werden die Hinweise angezeigt und nichts gespeichert.
     */
    boolean save() {
        // Leere Programmpfade der Datensicherung sind erlaubt
        boolean valid = backupPanel.validateSettings() || !backupPanel.isEmptyAllowed();
        // &= runs every validator even after one has failed, so each panel fills in its validation
        // results before the hints are gathered.
        valid &= soundPanel.validateSounds();
        valid &= desktopPanel.validateInput();
        valid &= currencyPanel.isInputValid();
        if (!valid) {
            Vector hints = new Vector();
            hints.addAll(backupPanel.getValidationResults());
            hints.addAll(soundPanel.getValidationResults());
            hints.addAll(desktopPanel.getValidationResults());
            // The hints are shown in a table dialog, then false is returned before any save call
            // runs.
            new DlgCheckerInfo(JOptionPane.getRootFrame(), true, new VectorTableModel(hints)).setVisible(true);
            return false;
        }
        backupPanel.saveSettings();
        soundPanel.saveSettings();
        desktopPanel.save();
        currencyPanel.saveCurrency();
        // The global configuration is written last, after each panel has saved.
        AppConfig.saveConfig();
        return true;
    }
}
