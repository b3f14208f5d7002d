/*
 * Forwards a click on the alarm sound's browse button to SoundSettingsPanel.browseAlarmSound,
 * which opens the file selection dialog.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmBrowseListener implements ActionListener {
  final SoundSettingsPanel settingsPanel;

  AlarmBrowseListener(SoundSettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    settingsPanel.browseAlarmSound(actionEvent);
  }
}
