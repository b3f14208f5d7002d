/*
 * Routes each review-button click to the owning panel, which reports it through lastAction as
 * review.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReviewAction implements ActionListener {
  final RecordNavigationPanel owner;
  ReviewAction(RecordNavigationPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatchAction("review");
  }
}
