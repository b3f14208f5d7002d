/*
 * Forwards a click on the backup program's browse button to BackupSettingsPanel.browseBackup,
 * which opens the file selection dialog.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupBrowseListener implements ActionListener {
  final BackupSettingsPanel backupSettingsPanel;

  BackupBrowseListener(BackupSettingsPanel backupSettingsPanel) {
    this.backupSettingsPanel = backupSettingsPanel;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    backupSettingsPanel.browseBackup(actionEvent);
  }
}
