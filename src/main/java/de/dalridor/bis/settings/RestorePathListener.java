/*
 * Copies the path chosen in the file dialog into the restore field whenever the dialog's key model
 * reports a change.
 */
package de.dalridor.bis.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RestorePathListener implements PropertyChangeListener {
  final BackupSettingsPanel backupSettingsPanel;

  RestorePathListener(BackupSettingsPanel backupSettingsPanel) {
    this.backupSettingsPanel = backupSettingsPanel;
  }

  public void propertyChange(PropertyChangeEvent event) {
    updateRestorePath(event);
  }

  private void updateRestorePath(PropertyChangeEvent event) {
    // Reads the panel's current fileChooser rather than the event, because each browse method
    // replaces that model when it opens a dialog.
    backupSettingsPanel.restoreField.setText(this.backupSettingsPanel.fileChooser.getKey().trim());
  }
}
