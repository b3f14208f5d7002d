/*
 * Routes each edit-button click to the owning panel as change, which starts editing or requests a
 * save.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditAction  implements ActionListener {
  final RecordNavigationPanel owner;
  EditAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("change");
  }
}
