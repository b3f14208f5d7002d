/*
 * Routes each new-button click to the owning panel, which marks a new record and starts editing.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewAction  implements ActionListener {
  final RecordNavigationPanel owner;
  NewAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("new");
  }
}
