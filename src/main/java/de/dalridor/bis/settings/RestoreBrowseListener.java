/*
 * Forwards a click on the restore program's browse button to BackupSettingsPanel.browseRestore,
 * which opens the file selection dialog.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreBrowseListener implements ActionListener {
  final BackupSettingsPanel backupSettingsPanel;

  RestoreBrowseListener(BackupSettingsPanel backupSettingsPanel) {
    this.backupSettingsPanel = backupSettingsPanel;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    backupSettingsPanel.browseRestore(actionEvent);
  }
}
