/*
 * Forwards every button press to the owning RecordActionPanel as the "dataConclude" command
 * through dispatchAction, ignoring the event itself.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataConcludeListener implements ActionListener
{
  final RecordActionPanel owner;

  DataConcludeListener(RecordActionPanel owner)
  {
    super();
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent aevt)
  {
    owner.dispatchAction("dataConclude");
  }



}
