/*
 * Forwards each property change it receives, unfiltered and unchanged, to
 * LanguageFrame.handleModelEvent for handling.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MasterDataPropertyListener implements PropertyChangeListener {

    final LanguageFrame owner;

    MasterDataPropertyListener(LanguageFrame frame) {
        owner = frame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.handleModelEvent(e);
    }
}
