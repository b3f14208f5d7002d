/*
 * Overrides only internalFrameClosing, handing its event to onFrameClosing of the stored frame;
 * every other internal-frame event falls through to the adapter's empty methods.
 */
package de.dalridor.bis.alarm;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/** Beendet Alarme beim Schließen des Fensters. */
class InternalFrameCloseListener extends InternalFrameAdapter {

	private final AlarmFrame frame;

	InternalFrameCloseListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent evt) {
		frame.onFrameClosing(evt);
	}
}
