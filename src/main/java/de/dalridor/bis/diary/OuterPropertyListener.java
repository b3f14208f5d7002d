/*
 * Sends each PropertyChangeEvent to BriefingFrame.onActionEvent regardless of property name. No
 * check on the property name or its values happens in this class.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards toolbar property changes to the owning BriefingFrame.
 */
class OuterPropertyListener implements PropertyChangeListener {

    final BriefingFrame owner;

    OuterPropertyListener(BriefingFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.onActionEvent(e);
    }

}
