/*
 * Routes each search-button click to the owning panel, which only reports search through the
 * lastAction property.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchAction implements ActionListener {
  final RecordNavigationPanel owner;
  SearchAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("search");
  }

}
