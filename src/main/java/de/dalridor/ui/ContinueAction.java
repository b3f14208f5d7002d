/*
 * Routes each click on the continue button to the owning RecordNavigationPanel, which reports it
 * as outreaching.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContinueAction implements ActionListener {
  final RecordNavigationPanel owner;
  ContinueAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("outreaching");
  }
}
