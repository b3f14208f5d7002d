/*
 * Lets the user edit two alarm sounds and two timing values, all held in static AppConfig fields:
 * tradeAlarm with tradeAlarmCountdown in seconds, and wakeAlarm with wakeAlarmInterval in minutes.
 * The constructor builds the widgets, fills an empty sound path with a default under the working
 * directory, and loads all four values into fields and spinners. Each '...' button calls
 * browseAlarmSound or browseWakeSound through its browse listener. These open a file dialog on a
 * fresh KeyModel kept in fileChooser, and the matching path listener copies the chosen path into
 * the field. validateSounds checks both paths and records messages; saveSettings writes every
 * value back without checking.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractiveSpinner;
import de.dalridor.ui.KeyModel;

public class SoundSettingsPanel extends JPanel {

    /**
     * Result of the latest validateSounds call: the alarm entry first and the wake entry second,
     * each a Vector of a Boolean and a message. It is empty before the first call.
     */
    private Vector validationResults = new Vector();

    /**
     * Key model of the dialog opened last; both browse methods replace it, and AlarmPathListener
     * and WakePathListener read the chosen path from here.
     */
    KeyModel fileChooser;
    private JButton alarmBrowseButton;
    private JButton wakeBrowseButton;
    private CustomLabel wakeLabel;
    private CustomLabel intervalLabel;
    private CustomLabel minutesLabel;
    private CustomLabel secondsLabel;
    private CustomLabel countdownLabel;
    private CustomLabel alarmLabel;
    /**
     * Spinners for the countdown in seconds and the interval in minutes; their models are set in
     * the constructor, not in buildLayout.
     */
    private InteractiveSpinner countdownSpinner;
    private InteractiveSpinner intervalSpinner;
    /**
     * Package-visible so that the path listeners can write the chosen file into these fields.
     */
    FormattedInputField alarmSoundField;
    FormattedInputField wakeSoundField;

    /**
     * Standardkonstruktor
     */
    public SoundSettingsPanel() {
        super();
        // Creates the fields and spinners, so it must come before the lines that fill them.
        buildLayout();
        // Only an empty setting gets a default, and the default is written straight into
        // AppConfig. Example: with user.dir set to /opt/bis, the alarm becomes
        // /opt/bis/media/tradealarm.wav. The file is not checked here; a missing file shows up
        // only in validateSounds.
        if (AppConfig.tradeAlarm.isEmpty()) {
            AppConfig.tradeAlarm = System.getProperty("user.dir") + "/media/tradealarm.wav";
        }
        // Same default rule for the wake sound, using media/intervallwecker.wav.
        if (AppConfig.wakeAlarm.isEmpty()) {
            AppConfig.wakeAlarm = System.getProperty("user.dir") + "/media/intervallwecker.wav";
        }
        alarmSoundField.setText(AppConfig.tradeAlarm);
        wakeSoundField.setText(AppConfig.wakeAlarm);
        // The model has to be set before setValue so the value goes into this model. The interval
        // ranges from 0 to 1440 in steps of 1 and is shown beside the Minuten label.
        intervalSpinner.setModel(new SpinnerNumberModel(0, 0, 1440, 1));
        intervalSpinner.setValue(new Integer(AppConfig.wakeAlarmInterval));
        // The countdown ranges from 0 to 60*60*24 = 86400 and is shown beside the Sekunden label.
        // Both models hold Integer values, which the casts in saveSettings depend on.
        countdownSpinner.setModel(new SpinnerNumberModel(0, 0, 60*60*24, 1));
        countdownSpinner.setValue(new Integer(AppConfig.tradeAlarmCountdown));
    }

    /**
     * Führt eine Konsistenzprüfung der auf dem Panel angezeigten Einstellungen
     * durch.
     * @return Returns true, wenn alle Einstellungen o.k. sind
     */
    public boolean validateSounds() {
        // alarm and wake become 1 only when their field names an existing file whose name ends in
        // .wav in any letter case; the result is true only when both are 1.
        boolean validateOk = false;
        int alarm = 0;
        int wake = 0;
        // A fresh Vector on each call, so messages from an earlier run never linger.
        validationResults = new Vector();
        Vector alarmVector = new Vector();
        Vector wakeVector = new Vector();
        // An empty field is not singled out: new File("") does not exist, so it gets the 'does not
        // exist' message.
        File testFile = new File(alarmSoundField.getText().trim());
        if (testFile.exists()) {
            String testName = testFile.getName();
            // Takes the last four characters; a shorter file name is compared as a whole.
            String sub = testName.substring(Math.max(0, testName.length() - 4), testName.length());
            // Examples: tradealarm.WAV gives .WAV and passes; beep.mp3 gives .mp3 and fails; a
            // three-letter name such as wav is compared whole and fails.
            if (sub.equalsIgnoreCase(".wav")) {
                alarm = 1;
                alarmVector.add(new Boolean(true));
                alarmVector.add("Sound-Datei ist korrekt!");
            } else {
                alarmVector.add(new Boolean(false));
                alarmVector.add("Die angegebene Sound-Datei für " +
                                "den Alarm-Sound ist keine Wave-Datei!");
            }
        } else {
            alarmVector.add(new Boolean(false));
            alarmVector.add("Die angegebene Sound-Datei für" +
                            " den Alarm-Sound existiert nicht!");
        }
        // Added whether or not the check passed, so the alarm entry is always first and the wake
        // entry second.
        validationResults.add(alarmVector);
        testFile = new File(wakeSoundField.getText().trim());
        // Same existence and extension checks as above, applied to the wake sound.
        if (testFile.exists()) {
            String testName = testFile.getName();
            String sub = testName.substring(Math.max(0, testName.length() - 4), testName.length());
            if (sub.equalsIgnoreCase(".wav")) {
                wake = 1;
                wakeVector.add(new Boolean(true));
                wakeVector.add("Sound-Datei ist korrekt!");
            } else {
                wakeVector.add(new Boolean(false));
                wakeVector.add("Die angegebene Sound-Datei für " +
                               "den Weckalarm ist keine Wave-Datei!");
            }
        } else {
            wakeVector.add(new Boolean(false));
            wakeVector.add("Die angegebene Sound-Datei für" +
                           " den Weckalarm existiert nicht!");
        }
        validationResults.add(wakeVector);
        if ((alarm == 1) && (wake == 1)) {
            validateOk = true;
        }
        return validateOk;
    }

    /**
     * Speichert alle Einstellungen in die Applikationseinstellungen ab
     */
    public void saveSettings() {
        // Stores the trimmed paths unchecked; only validateSounds tests them.
        AppConfig.tradeAlarm = alarmSoundField.getText().trim();
        AppConfig.wakeAlarm = wakeSoundField.getText().trim();
        // The casts hold because the constructor installs Integer-based SpinnerNumberModels; a
        // model of another number type would make them throw ClassCastException.
        AppConfig.wakeAlarmInterval = ((Integer) intervalSpinner.getValue()).intValue();
        AppConfig.tradeAlarmCountdown = ((Integer) countdownSpinner.getValue()).intValue();
    }

    /**
     * Liefert die Validierungsergebnisse zurück
     * @return die Ergebnisse der letzten Prüfung
     */
    Vector getValidationResults() {
        // Returns the field itself, not a copy, holding the results of the last validateSounds
        // call.
        return validationResults;
    }

    /**
     * Erzeugt die Komponenten
     */
    private void buildLayout() {
        wakeLabel = new CustomLabel();
        wakeSoundField = new FormattedInputField();
        alarmSoundField = new FormattedInputField();
        alarmBrowseButton = new JButton();
        alarmLabel = new CustomLabel();
        wakeBrowseButton = new JButton();
        intervalLabel = new CustomLabel();
        minutesLabel = new CustomLabel();
        countdownLabel = new CustomLabel();
        intervalSpinner=new InteractiveSpinner();
        secondsLabel = new CustomLabel();
        countdownSpinner=new InteractiveSpinner();
        countdownLabel.setText("Alarm-Countdown");

        alarmLabel.setText("Alarm-Sound:");

        wakeLabel.setText("Intervall-Wecksound:");

        alarmBrowseButton.setText("...");
        // Each browse button gets its own listener, which calls back into browseAlarmSound or
        // browseWakeSound.
        alarmBrowseButton.addActionListener(new AlarmBrowseListener(this));

        wakeBrowseButton.setText("...");
        wakeBrowseButton.addActionListener(new WakeBrowseListener(this));

        intervalLabel.setText("Intervall:");

        minutesLabel.setText("Minuten");

        secondsLabel.setText("Sekunden");

        // Four columns: the labels; then either a spinner with its unit label or a stretchable
        // sound field; then the browse buttons.
        GroupLayout groupLayout = new GroupLayout(this);
        this.setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
          groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                       .addGroup(groupLayout.createSequentialGroup()
                                                 .addContainerGap()
                                                 .addGroup(groupLayout.createParallelGroup
                                                           (GroupLayout.Alignment.LEADING)
                                                           .addComponent(alarmLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                           .addComponent(countdownLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                           .addComponent(intervalLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                           .addComponent(wakeLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                                                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                 .addGroup(groupLayout.createParallelGroup
                                                           (GroupLayout.Alignment.LEADING)
                                                           .addGroup(groupLayout.createSequentialGroup()
                                                                     .addGroup(groupLayout.createParallelGroup
                                                                               (GroupLayout.Alignment.LEADING)
                                           .addComponent(countdownSpinner,GroupLayout.PREFERRED_SIZE,79,GroupLayout.PREFERRED_SIZE)
                                           .addComponent(intervalSpinner,GroupLayout.PREFERRED_SIZE,79,GroupLayout.PREFERRED_SIZE))
                                                                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                     .addGroup(groupLayout.createParallelGroup
                                                                     (GroupLayout.Alignment.LEADING)
                    .addComponent(secondsLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                      .addComponent(minutesLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)))
                .addComponent(alarmSoundField,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                .addComponent(wakeSoundField,GroupLayout.DEFAULT_SIZE,462,Short.MAX_VALUE))
                                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                 .addGroup(groupLayout.createParallelGroup
                                                           (GroupLayout.Alignment.LEADING)
                                                           .addComponent(alarmBrowseButton)
                                                           .addComponent(wakeBrowseButton))
                                                 .addContainerGap()));
        // Rows from top to bottom are alarm sound, countdown, wake sound and interval, each
        // centred on one line, with a stretchable gap of at least 365 below.
        groupLayout.setVerticalGroup(
          groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                     .addGroup(groupLayout.createSequentialGroup()
                                               .addContainerGap()
                                               .addGroup(groupLayout.createParallelGroup
                                                         (GroupLayout.Alignment.CENTER)
                                                         .addComponent(alarmLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(alarmSoundField,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(alarmBrowseButton))
                                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                               .addGroup(groupLayout.createParallelGroup
                                                         (GroupLayout.Alignment.CENTER)
                                                         .addComponent(countdownLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(countdownSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(secondsLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                               .addGroup(groupLayout.createParallelGroup
                                                         (GroupLayout.Alignment.CENTER)
                                                         .addComponent(wakeLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(wakeSoundField,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(wakeBrowseButton))
                                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                               .addGroup(groupLayout.createParallelGroup
                                                         (GroupLayout.Alignment.CENTER)
                                                         .addComponent(intervalLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(intervalSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                                         .addComponent(minutesLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                           .addContainerGap(365, Short.MAX_VALUE)));
    }

    final void browseAlarmSound(ActionEvent actionEvent) {
      // Creates a new model for each dialog and keeps it in fileChooser, so that AlarmPathListener
      // reads this dialog's key.
      this.fileChooser = new KeyModel();
      // The length test uses the untrimmed text. A field holding only blanks still ends up with an
      // empty key after trimming, the same as the else branch.
      if (this.alarmSoundField.getText().length()>0) {
        this.fileChooser.setKey(this.alarmSoundField.getText().trim());
      } else {
        this.fileChooser.setKey("");
      }
      // The listener is the only way the choice reaches alarmSoundField; nothing after the dialog
      // call reads the model.
      fileChooser.addChangeListener(new AlarmPathListener(this));
      FileSelectionDialog fileDialog = new FileSelectionDialog(this.fileChooser, "wav", "Wave Sounddatei");
      AppConfig2.getInstance().showDialogFrame(fileDialog, "Wave Sounddatei auswählen", true);
    }

    /**
     * Same steps as browseAlarmSound, except that WakePathListener writes the key into
     * wakeSoundField; both methods share and replace fileChooser.
     */
    final void browseWakeSound(ActionEvent actionEvent) {
      this.fileChooser = new KeyModel();
      if (this.wakeSoundField.getText().length()>0) {
        this.fileChooser.setKey(this.wakeSoundField.getText().trim());
      } else {
        this.fileChooser.setKey("");
      }
      fileChooser.addChangeListener(new WakePathListener(this));
      FileSelectionDialog fileDialog = new FileSelectionDialog(this.fileChooser, "wav", "Wave Sounddatei");
      AppConfig2.getInstance().showDialogFrame(fileDialog, "Wave Sounddatei auswählen", true);
    }
}
