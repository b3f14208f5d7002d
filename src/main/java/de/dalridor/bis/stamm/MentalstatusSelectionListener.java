/*
 * Loads the selected mental-status row into the form. A negative selected row, as when the
 * selection is cleared, is ignored and the field is left unchanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MentalstatusSelectionListener implements ListSelectionListener {
    
    final MentalstatusFrame owner;
    
    MentalstatusSelectionListener(MentalstatusFrame owner) {
        this.owner = owner;
    }
    
  	@Override
  	public void valueChanged(ListSelectionEvent e) {
		if (owner.table.getSelectedRow() >= 0)
		{  // real selection event: row selected
			owner.setEditing(true);
		}
    }
    
}
