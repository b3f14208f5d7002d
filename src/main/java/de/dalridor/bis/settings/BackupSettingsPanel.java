/*
 * Lets the user edit the paths of the backup and restore programs, which are held in the static
 * fields AppConfig.backupTool and AppConfig.restoreTool. The constructor builds the widgets, may
 * redirect a configured path that no longer exists to /usr/bin/gbak, and shows both paths in text
 * fields. Each '...' button calls browseBackup or browseRestore through its browse listener. These
 * open a file dialog on a fresh KeyModel stored in fileChooser, and the matching path listener
 * copies the dialog's result back into the field. validateSettings checks both fields and records
 * one message per field; saveSettings writes the trimmed texts back to AppConfig, and neither
 * method calls the other.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;

/**
 * Settings panel for the paths of the backup and restore programs; both are checked to be a file
 * named gbak.exe (gbak on Linux).
 */
public class BackupSettingsPanel extends JPanel {

    /**
     * Fallback location used by the constructor when a configured tool path is not an existing
     * file.
     */
    private static final String DEBIAN_GBAK = "/usr/bin/gbak";
    /**
     * Holds the outcome of the latest validateSettings call: one Vector per field, backup first
     * and restore second, each holding a Boolean and a message. It is empty until the first
     * validation.
     */
    private Vector validationResults = new Vector();

    /**
     * Key model of the dialog opened last; both browse methods replace it, and the backup and
     * restore path listeners read their result from here rather than from the event.
     */
    KeyModel fileChooser;
    /**
     * Starts true and is changed only by validateSettings, which sets it to false when both fields
     * are blank; nothing sets it back to true.
     */
    private boolean emptyAllowed = true;
    private JButton backupBrowseButton;
    private JButton restoreBrowseButton;
    private CustomLabel backupLabel;
    private CustomLabel restoreLabel;
    /**
     * Package-visible so that BackupPathListener and RestorePathListener can write the chosen path
     * into these fields.
     */
    FormattedInputField backupField;
    FormattedInputField restoreField;

    /**
     * Standardkonstruktor
     */
    public BackupSettingsPanel() {
        super();
        // Must run first, since it creates backupField and restoreField, which the last two lines
        // of the constructor fill.
        buildLayout();
        // Auf Debian liegt gbak unter /usr/bin
        if (!AppConfig.backupTool.isEmpty() && !new File(AppConfig.backupTool).isFile() && new File(DEBIAN_GBAK).isFile()) {
            AppConfig.backupTool = DEBIAN_GBAK;
        }
        // Same rule for the restore program, so both settings can end up pointing at the same
        // /usr/bin/gbak.
        if (!AppConfig.restoreTool.isEmpty() && !new File(AppConfig.restoreTool).isFile() && new File(DEBIAN_GBAK).isFile()) {
            AppConfig.restoreTool = DEBIAN_GBAK;
        }
        backupField.setText(AppConfig.backupTool);
        restoreField.setText(AppConfig.restoreTool);
    }

    /**
     * Erzeugt die Bedienelemente
     */
    private void buildLayout() {
        backupLabel = new CustomLabel();
        backupField = new FormattedInputField();
        restoreLabel = new CustomLabel();
        restoreField = new FormattedInputField();
        backupBrowseButton = new JButton();
        restoreBrowseButton = new JButton();

        backupLabel.setText("Datensicherung:");

        backupField.setToolTipText(
          "Programmpfad inklusive Exe-Datei zur Datensicherung");

        restoreLabel.setText("Wiederherstellung:");

        restoreField.setToolTipText(
          "Programmpfad inklusive Exe-Datei zur Wiederherstellung von Daten");

        backupBrowseButton.setText("...");
        // Each button gets its own listener, which calls back into browseBackup or browseRestore
        // on this panel.
        backupBrowseButton.addActionListener(new BackupBrowseListener(this));

        restoreBrowseButton.setText("...");
        restoreBrowseButton.addActionListener(new RestoreBrowseListener(this));

        // Three columns: the labels, the stretchable path fields with a preferred width of 444,
        // and the browse buttons, with the backup row above the restore row.
        GroupLayout groupLayout1 = new GroupLayout(this);
        this.setLayout(groupLayout1);
        groupLayout1.setHorizontalGroup(
          groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(GroupLayout.Alignment.TRAILING,groupLayout1.createSequentialGroup()
                                                              .addContainerGap()
                .addGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                     .addComponent(backupLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                                     .addComponent(restoreLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                     .addGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                               .addComponent(backupField,GroupLayout.DEFAULT_SIZE,444,Short.MAX_VALUE)
                                                                               .addComponent(restoreField,GroupLayout.DEFAULT_SIZE,444,Short.MAX_VALUE))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                      .addGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(backupBrowseButton)
                .addComponent(restoreBrowseButton))
                      .addContainerGap()));
        // Puts each row's label, field and button on a common baseline and leaves a stretchable
        // gap of at least 417 below the rows.
        groupLayout1.setVerticalGroup(
          groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(groupLayout1.createSequentialGroup()
                                                              .addContainerGap()
                                                              .addGroup(groupLayout1.createParallelGroup(
          GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(backupLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                               .addComponent(backupField,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                               .addComponent(backupBrowseButton))
                                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                               .addGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                         .addComponent(restoreLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                         .addComponent(restoreField,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                         .addComponent(restoreBrowseButton))
                         .addContainerGap(417, Short.MAX_VALUE)));
    }

    /**
     * Speichert alle Einstellungen in die Applikationseinstellungen ab
     */
    public void saveSettings() {
        // Stores the trimmed texts without any check; only validateSettings tests them.
        AppConfig.backupTool = backupField.getText().trim();
        AppConfig.restoreTool = restoreField.getText().trim();
    }

    /**
     * Führt eine Konsistenzprüfung der auf dem Panel angezeigten Einstellungen
     * durch.
     * @return Returns true, wenn alle Einstellungen o.k. sind
     */
    public boolean validateSettings() {
        // backup and restore are set to 1 only when their field names an existing file called
        // gbak.exe in any letter case, or called exactly gbak; the result is true only when both
        // are 1.
        boolean validateOk = false;
        int backup = 0;
        int restore = 0;
        // A new Vector on every call, so the results never mix messages from an earlier run.
        validationResults = new Vector();
        Vector backupVector = new Vector();
        Vector restoreVector = new Vector();
        // Tests the trimmed text. An empty field gives a File that does not exist, so it takes the
        // else branch and gets the 'no program given' message.
        File testFile = new File(backupField.getText().trim());
        if (testFile.exists()) {
            String testName = testFile.getName();
            // Only the last path element is compared. Example: /opt/firebird/bin/GBAK.EXE passes;
            // /opt/firebird/bin/GBAK fails with the 'must be gbak.exe' message because the bare
            // name must match in case; /usr/bin/isql fails in the same way.
            if (testName.equalsIgnoreCase("gbak.exe") || testName.equals("gbak")) {
                backup = 1;
                backupVector.add(new Boolean(true));
                backupVector.add("Backup-Datei ist korrekt!");
            } else {
                backupVector.add(new Boolean(false));
                backupVector.add("Das Datensicherungs-Programm muss gbak.exe sein!");
            }
        } else {
            backupVector.add(new Boolean(false));
            if (backupField.getText().trim().isEmpty()) {
                backupVector.add("Es ist kein Datensicherungs-Programm angegeben!");
            } else {
                backupVector.add("Das angegebene Datensicherungs-Programm existiert nicht!");
            }
        }
        // Added whether or not the check passed, so the results always hold the backup entry first
        // and the restore entry second.
        validationResults.add(backupVector);
        testFile = new File(restoreField.getText().trim());
        if (testFile.exists()) {
            String testName = testFile.getName();
            if (testName.equalsIgnoreCase("gbak.exe") || testName.equals("gbak")) {
                restore = 1;
                restoreVector.add(new Boolean(true));
                restoreVector.add("Restore-Datei ist korrekt!");
            } else {
                restoreVector.add(new Boolean(false));
                restoreVector.add("Das Programm für die Wiederherstellung der Daten" +
                                  " muss gbak.exe sein!");
            }
        } else {
            restoreVector.add(new Boolean(false));
            if (restoreField.getText().trim().isEmpty()) {
                restoreVector.add("Es ist kein Programm für eine Wiederherstellung" +
                                  " der Daten angegeben!");
            } else {
                restoreVector.add("Das angegebene Programm zur " +
                                  "Wiederherstellung der Daten existiert nicht!");
            }
        }
        validationResults.add(restoreVector);
        // Only when both fields are blank is emptyAllowed turned off; a single blank field leaves
        // it unchanged.
        if (backupField.getText().trim().isEmpty() &&
            restoreField.getText().trim().isEmpty()) {
            emptyAllowed = false;
        }
        if ((backup == 1) && (restore == 1)) {
            validateOk = true;
        }
        return validateOk;
    }

    /**
     * Liefert die Validierungsergebnisse zurück
     * @return die Ergebnisse der letzten Prüfung
     */
    public Vector getValidationResults() {
        // Returns the field itself, not a copy, holding the results of the last validateSettings
        // call.
        return validationResults;
    }

    final void browseBackup(ActionEvent actionEvent) {
      // Creates a new model for each dialog and keeps it in the shared field, so that
      // BackupPathListener reads this dialog's key.
      this.fileChooser = new KeyModel();
      // The length test uses the untrimmed text. A field holding only blanks passes it, but
      // trimming then sets the key to an empty string, the same as the else branch.
      if (this.backupField.getText().length()>0) {
        this.fileChooser.setKey(this.backupField.getText().trim());
      } else {
        this.fileChooser.setKey("");
      }
      // The listener copies the key into backupField when the model changes; this is the only way
      // the dialog's choice reaches the panel.
      fileChooser.addChangeListener(new BackupPathListener(this));
      FileSelectionDialog fileDialog = new FileSelectionDialog(this.fileChooser, "exe", "Firebird Datensicherungsprogramm");
      AppConfig2.getInstance().showDialogFrame(fileDialog, "Datensicherungs-Programm auswählen", true);
    }

    /**
     * Reports the flag set by validateSettings; it reads true until a validation has found both
     * fields blank.
     */
    public boolean isEmptyAllowed() {
        return emptyAllowed;
    }

    /**
     * Works like browseBackup for the restore field: it also replaces fileChooser, and
     * RestorePathListener writes the key into restoreField.
     */
    final void browseRestore(ActionEvent actionEvent) {
      this.fileChooser = new KeyModel();
      if (this.restoreField.getText().length()>0) {
        this.fileChooser.setKey(this.restoreField.getText().trim());
      } else {
        this.fileChooser.setKey("");
      }
      fileChooser.addChangeListener(new RestorePathListener(this));
      FileSelectionDialog fileDialog = new FileSelectionDialog(this.fileChooser, "exe", "Firebird Programm zur Wiederherstellung von Daten");
      AppConfig2.getInstance().showDialogFrame(fileDialog, "Programm zur Wiederherstellung von Daten auswählen", true);
    }
}
