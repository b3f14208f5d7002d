/*
 * Copies the path chosen in the file dialog into the wake sound field whenever the dialog's key
 * model reports a change.
 */
package de.dalridor.bis.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class WakePathListener implements PropertyChangeListener {
  final SoundSettingsPanel settingsPanel;

  WakePathListener(SoundSettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  public void propertyChange(PropertyChangeEvent event) {
    updateWakeField(event);
  }

  private void updateWakeField(PropertyChangeEvent event) {
    // Reads the panel's current fileChooser rather than the event, because browseWakeSound
    // replaces that model on each call.
    settingsPanel.wakeSoundField.setText(this.settingsPanel.fileChooser.getKey().trim());
  }
}
