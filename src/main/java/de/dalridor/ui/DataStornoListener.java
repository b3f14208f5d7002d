/*
 * Forwards every button press to the owning RecordActionPanel as the "dataStorno" command through
 * dispatchAction, ignoring the event itself.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataStornoListener implements ActionListener
{
  final RecordActionPanel owner;

  DataStornoListener(RecordActionPanel owner)
  {
    super();
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent aevt)
  {
    owner.dispatchAction("dataStorno");
  }



}
