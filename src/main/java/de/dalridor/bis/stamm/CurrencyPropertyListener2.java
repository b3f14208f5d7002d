/*
 * Forwards each property change from the currency form to the frame's refresh method, passing the
 * event on unchanged.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CurrencyPropertyListener2 implements PropertyChangeListener {

    final CurrencyFrame frame;

    CurrencyPropertyListener2(CurrencyFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        frame.refresh(evt);
    }
}
