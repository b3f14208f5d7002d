/*
 * Routes each print-button click to the owning panel, which only reports print through the
 * lastAction property.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintAction implements ActionListener {
	final RecordNavigationPanel owner;

    PrintAction(RecordNavigationPanel owner) {
        this.owner = owner;
    }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("print");
  }
}
