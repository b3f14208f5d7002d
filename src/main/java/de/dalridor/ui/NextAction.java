/*
 * Routes each next-button click to the owning panel, which selects the next row in attached views.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextAction  implements ActionListener {
  final RecordNavigationPanel owner;
  NextAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("next");
  }
}
