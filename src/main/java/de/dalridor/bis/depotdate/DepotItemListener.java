/*
 * Forwards every combo-box item event to the owning panel, which ignores the event and schedules a
 * reload.
 */
package de.dalridor.bis.depotdate;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DepotItemListener implements ItemListener {
	final DepotPanel owner;

	DepotItemListener(DepotPanel panel) {
		owner = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner.onDepotChanged(e);
	}
}
