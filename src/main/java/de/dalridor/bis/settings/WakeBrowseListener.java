/*
 * Forwards a click on the wake sound's browse button to SoundSettingsPanel.browseWakeSound, which
 * opens the file selection dialog.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WakeBrowseListener implements ActionListener {
  final SoundSettingsPanel settingsPanel;

  WakeBrowseListener(SoundSettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    settingsPanel.browseWakeSound(actionEvent);
  }
}
