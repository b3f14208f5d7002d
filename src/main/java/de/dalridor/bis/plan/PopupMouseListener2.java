/*
 * Opens the owner's popup menu when a mouse event on the component it is attached to is the
 * platform's popup trigger.
 */
package de.dalridor.bis.plan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener2 extends MouseAdapter {

    final PlanPanel owner;

    /**
    *  Creates new PopupMouseListener2
    */
    PopupMouseListener2( PlanPanel owner) {
        this.owner = owner;
    }

    /**
     * Press, release and click are all checked because platforms raise the popup trigger on
     * different events.
     */
    @Override
    public void mousePressed(MouseEvent evt) {
        showPopup(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        showPopup(evt);
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        showPopup(evt);
    }

    private void showPopup(MouseEvent evt) {
        if ( evt.isPopupTrigger() ) {
            owner.popupMenu.show(evt.getComponent(), evt.getX(), evt.getY() );
        }
    }
}
