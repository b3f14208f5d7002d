/*
 * Turns edits of the start-date spinner into deferred reloads of the owning panel. Each new date
 * is stored on the panel as a Timestamp, and a DateRefreshTask is queued on the Swing event thread
 * only when that date differs from the stored one.
 */
package de.dalridor.bis.depotdate;

import de.dalridor.ui.DateSpinner;

import java.sql.Timestamp;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DateChangeListener implements ChangeListener {
	DateChangeListener(DepotPanel panel) {
		owner = panel;
	}

	final DepotPanel owner;

	@Override
	public void stateChanged(ChangeEvent changeEvent) {
		if (changeEvent.getSource() instanceof DateSpinner) {
			Object value = ((DateSpinner) changeEvent.getSource()).getValue();
			if (value instanceof Date) {
				Timestamp chosen = new Timestamp(((Date) value).getTime());
				// Reload only when the chosen date actually changed.
				if (owner.selectedDate == null
						|| !owner.selectedDate.equals(chosen)) {
					// The date is stored before the task is queued, so a repeat event for the same
					// date queues nothing more.
					owner.selectedDate = chosen;
					SwingUtilities.invokeLater(new DateRefreshTask(this));
				}
			}
		}
	}

}
