/*
 * An internal frame with one labelled text field per JDBC setting; it reads the config file's JDBC
 * category into the fields and writes them back on save. KEYS, LABELS and fields are parallel
 * arrays indexed alike. Static helpers read single JDBC values for the backup tool, build its
 * login and database arguments and run it as an external process. Each read loads the config file
 * afresh, and keys without an entry fall back to AppConfig defaults.
 */
package de.dalridor.bis.settings;

import de.dalridor.omUtil.OmUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.XMLFileHandler;

/**
 * Bearbeitet die Kategorie JDBC der Konfigurationsdatei (Treiber, Protokoll, Host, Port,
 * Datenbankpfad, Benutzer, Passwort).
 */
public class DbSettingsDialog extends JInternalFrame {

    static final String CATEGORY = "JDBC";
    /**
     * Order matters: index i names the config key, the label in LABELS and the text field in
     * fields.
     */
    static final String[] KEYS = {"DRIVER", "PROTOKOLL", "HOST", "PORT", "DB-PATH", "USER", "PASSWORD"};
    private static final String[] LABELS = {"Treiber:", "Protokoll:", "Host:", "Port:", "Datenbankpfad:", "Benutzer:", "Passwort:"};

    final JTextField[] fields = new JTextField[KEYS.length];

    public DbSettingsDialog() {
        // Must run first, because the fields array holds only nulls until initComponents fills it.
        initComponents();
        Configuration config = loadConfiguration();
        for (int i = 0; i < KEYS.length; i++) {
            // A key without an entry shows its default; DB-PATH, for example, shows an empty
            // field.
            fields[i].setText(config.getProperty(KEYS[i], defaultValue(KEYS[i]), CATEGORY));
        }
    }

    private void initComponents() {
        JPanel fieldPanel = new JPanel(new GridLayout(KEYS.length, 2, 5, 5));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (int i = 0; i < KEYS.length; i++) {
            // Only PASSWORD gets a JPasswordField, which masks input; getText still returns its
            // content for save.
            fields[i] = KEYS[i].equals("PASSWORD") ? new JPasswordField(30) : new JTextField(30);
            fieldPanel.add(new JLabel(LABELS[i]));
            fieldPanel.add(fields[i]);
        }
        JButton saveButton = new JButton("Speichern");
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSaveClicked();
            }
        });
        JButton closeButton = new JButton("Schließen");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closes without writing anything.
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(saveButton);
        buttonPanel.add(closeButton);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    private void onSaveClicked() {
        // After a failed save the dialog stays open, so the entries are not lost.
        if (save()) {
            JOptionPane.showMessageDialog(this, "Die Verbindungseinstellungen wurden gespeichert.\n"
                    + "Sie werden beim nächsten Programmstart wirksam.", "Info", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Die Verbindungseinstellungen konnten nicht gespeichert werden!",
                    "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Schreibt die Felder in die Kategorie JDBC; die übrigen Kategorien bleiben erhalten.
     */
    boolean save() {
        // Reloading the file before writing keeps its other categories as they are on disk.
        Configuration config = loadConfiguration();
        for (int i = 0; i < KEYS.length; i++) {
            // Values are trimmed, so an all-blank field is stored as an empty string.
            config.setProperty(KEYS[i], fields[i].getText().trim(), CATEGORY);
        }
        XMLFileHandler handler = new XMLFileHandler();
        handler.setFile(new File(AppConfig.configFile));
        try {
            ConfigurationManager.getInstance().save(handler, config);
            return true;
        } catch (ConfigurationManagerException ex) {
            Logger.getLogger(DbSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Liefert einen Wert der Kategorie JDBC, ohne Eintrag den Standardwert aus AppConfig.
     */
    static String getJdbcProperty(String key) {
        // Reads the file on each call; building one gbak command reads it five times.
        return loadConfiguration().getProperty(key, defaultValue(key), CATEGORY);
    }

    /**
     * Appends four arguments: -user, the user, -password, the password.
     */
    static void addGbakLogin(List<String> command) {
        command.add("-user");
        command.add(getJdbcProperty("USER"));
        command.add("-password");
        command.add(getJdbcProperty("PASSWORD"));
    }

    /**
     * Datenbank in der Schreibweise von gbak: host/port:pfad, ohne Host nur der Pfad.
     */
    static String gbakDatabase() {
        String host = getJdbcProperty("HOST");
        String port = getJdbcProperty("PORT");
        String path = getJdbcProperty("DB-PATH");
        // Examples: host srv, port 3050 and path /d/x.fdb give srv/3050:/d/x.fdb; an empty port
        // gives srv:/d/x.fdb; an empty host gives /d/x.fdb, whatever the port.
        if (host.isEmpty()) {
            return path;
        }
        return host + (port.isEmpty() ? "" : "/" + port) + ":" + path;
    }

    /**
     * Führt das Programm aus; liefert null bei Erfolg, sonst dessen Ausgabe.
     */
    static String runGbak(List<String> command) {
        try {
            // Merging stderr into stdout lets one stream carry all of the tool's messages.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            InputStream in = process.getInputStream();
            // The output is read to the end before waitFor; otherwise a process whose output pipe
            // fills up would stall and waitFor would never return.
            String output = new String(in.readAllBytes(), Charset.defaultCharset());
            // Exit code 0 means success and yields null; any other code returns the collected
            // output as the error text.
            return process.waitFor() == 0 ? null : output;
        } catch (IOException | InterruptedException ex) {
            Logger.getLogger(DbSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
            return ex.getMessage();
        }
    }

    private static Configuration loadConfiguration() {
        File file = new File(AppConfig.configFile);
        ConfigurationManager manager = ConfigurationManager.getInstance();
        // Without a config file nothing is loaded, and the manager's configuration for CONFIG_NAME
        // is used as it is; a failed load is only logged.
        if (file.exists()) {
            XMLFileHandler handler = new XMLFileHandler();
            handler.setFile(file);
            try {
                manager.load(handler, AppConfig.CONFIG_NAME);
            } catch (ConfigurationManagerException ex) {
                Logger.getLogger(DbSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        Configuration config = ConfigurationManager.getConfiguration(AppConfig.CONFIG_NAME);
        config.setEncoding(OmUtil.getEncoding());
        return config;
    }

    private static String defaultValue(String key) {
        // DB-PATH and any unknown key default to the empty string.
        switch (key) {
            case "DRIVER":
                return AppConfig.dbDriverClass;
            case "PROTOKOLL":
                return AppConfig.dbUrlPrefix;
            case "HOST":
                return AppConfig.dbHost;
            case "PORT":
                return AppConfig.dbPort;
            case "USER":
                return AppConfig.dbUser;
            case "PASSWORD":
                return AppConfig.dbPassword;
            default:
                return "";
        }
    }
}
