/*
 * Passes every ChangeEvent, whatever its source, to BriefingFrame.onTabChanged. No filtering by
 * tab or source happens in this class.
 */
package de.dalridor.bis.diary;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards tab change events to the owning BriefingFrame.
 */
class OuterChangeListener implements ChangeListener {

    final BriefingFrame owner;

    OuterChangeListener(BriefingFrame owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.onTabChanged(e);
    }
}
