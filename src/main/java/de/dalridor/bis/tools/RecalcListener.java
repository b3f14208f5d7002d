/*
 * On each position size value change, refreshes the results and then syncs the risk fields;
 * syncRiskFields reads the risk value that refreshResults just wrote.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RecalcListener implements PropertyChangeListener {

	final PositionSizeCalculator owner;

	RecalcListener(PositionSizeCalculator owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		this.owner.refreshResults();
		this.owner.syncRiskFields();
	}
}
