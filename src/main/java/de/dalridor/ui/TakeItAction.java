/*
 * Routes each take-it button click to the owning panel, which reports it through lastAction as
 * take-it.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TakeItAction implements ActionListener {
  final RecordNavigationPanel owner;
  TakeItAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("take-it");
  }
}
