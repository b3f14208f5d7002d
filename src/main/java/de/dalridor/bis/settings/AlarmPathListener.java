/*
 * Copies the path chosen in the file dialog into the alarm sound field whenever the dialog's key
 * model reports a change.
 */
package de.dalridor.bis.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AlarmPathListener implements PropertyChangeListener {
  final SoundSettingsPanel settingsPanel;

  AlarmPathListener(SoundSettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  public void propertyChange(PropertyChangeEvent event) {
    updateAlarmField(event);
  }

  private void updateAlarmField(PropertyChangeEvent event) {
    // Reads the panel's current fileChooser rather than the event, because browseAlarmSound
    // replaces that model on each call.
    settingsPanel.alarmSoundField.setText(this.settingsPanel.fileChooser.getKey().trim());
  }
}
