package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Diese Klasse nimmt PropertyChangeEvents entgegen und gibt sie an den Suchdialog weiter.
 */
class SucheEventForwarder implements PropertyChangeListener {

	final DlgWpSuche owner;

	/**
	 * Der Konstruktor.
	 * @param ref eine Referenz auf den Suchdialog
	 */
	SucheEventForwarder(DlgWpSuche ref) {
		owner = ref;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		owner.onSearchPropertyChange(evt);
	}
}//end SucheEventForwarder
