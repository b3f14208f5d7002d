/*
 * Listens to the calculator's internal frame and reacts to a single event: when the frame starts
 * closing, it asks the owning PositionSizeCalculator to store account size and risk percentage.
 * Every other frame event is accepted and ignored.
 */
package de.dalridor.bis.tools;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class FrameCloseListener implements InternalFrameListener {

	final PositionSizeCalculator owner;

	FrameCloseListener(PositionSizeCalculator owner) {
		this.owner = owner;
	}

	@Override
	public void internalFrameOpened(InternalFrameEvent evt) {
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent evt) {
		// This fires on each close attempt, before the frame is hidden or disposed.
		this.owner.saveRiskSettings(evt);
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent evt) {
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent evt) {
	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent evt) {
	}

	@Override
	public void internalFrameActivated(InternalFrameEvent evt) {
	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent evt) {
	}
}
