/*
 * Copies the path chosen in the file dialog into the backup field whenever the dialog's key model
 * reports a change.
 */
package de.dalridor.bis.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BackupPathListener implements PropertyChangeListener {
  final BackupSettingsPanel backupSettingsPanel;

  BackupPathListener(BackupSettingsPanel backupSettingsPanel) {
    this.backupSettingsPanel = backupSettingsPanel;
  }

  public void propertyChange(PropertyChangeEvent event) {
    updateBackupPath(event);
  }

  private void updateBackupPath(PropertyChangeEvent event) {
    // Reads the panel's current fileChooser rather than the event, because the browse methods
    // replace that model on each call.
    backupSettingsPanel.backupField.setText(this.backupSettingsPanel.fileChooser.getKey().trim());
  }
}
