/*
 * Routes each delete-button click to the owning panel, which reports delete, or cancel while
 * editing.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAction  implements ActionListener {
  final RecordNavigationPanel owner;

  DeleteAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("delete");
  }
}
