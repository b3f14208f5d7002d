/*
 * Passes each property change from the notes window's navigation toolbar straight to
 * NotesWindow.handlePropertyEvent, whose new value names the command.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyForwarder2 implements PropertyChangeListener {
	final NotesWindow owner;

	PropertyForwarder2(NotesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		owner.handlePropertyEvent(evt);
	}
}
