/*
 * Routes each click on the close button to the owning RecordNavigationPanel as the action string
 * dataClose.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener {
  final RecordNavigationPanel owner;
  CloseAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("dataClose");
  }
}
