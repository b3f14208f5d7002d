/*
 * Forwards each change event to the onStateChanged method of the spinner it was created with.
 */
package de.dalridor.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener implements ChangeListener
{
    final InteractiveSpinner sp;

    SpinnerChangeListener(InteractiveSpinner sp) {
        this.sp = sp;
    }

	@Override
	public void stateChanged(ChangeEvent e) {
        sp.onStateChanged(e);
	}
}
