/*
 * Routes each previous-button click to the owning panel, which selects the preceding row in
 * attached views.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousAction  implements ActionListener {
  final RecordNavigationPanel owner;
  PreviousAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("previous");
  }
}
