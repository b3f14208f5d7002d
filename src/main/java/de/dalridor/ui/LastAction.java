/*
 * Routes each last-button click to the owning panel, which selects the last row in attached views.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LastAction  implements ActionListener {
  final RecordNavigationPanel owner;
  LastAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("last");
  }
}
