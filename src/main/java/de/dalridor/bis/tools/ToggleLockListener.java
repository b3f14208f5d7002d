/*
 * Forwards each press of the lock toggle to the owning frame, calling onToggleAction and then
 * onLockToggle, which flips whether the position size can be edited.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleLockListener implements ActionListener {

	final PositionSizeCalculator owner;

	ToggleLockListener(PositionSizeCalculator owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		this.owner.onToggleAction(evt);
		this.owner.onLockToggle(evt);
	}
}
