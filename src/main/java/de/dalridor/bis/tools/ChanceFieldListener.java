/*
 * Forwards action events from the calculator's chance field to the owning frame's onChanceAction
 * handler.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChanceFieldListener implements ActionListener {
	
	final PositionSizeCalculator owner;
	
	ChanceFieldListener(PositionSizeCalculator owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		this.owner.onChanceAction(evt);
	}
}
