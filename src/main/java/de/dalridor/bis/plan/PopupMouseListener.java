/*
 * Shows the owner's popup menu at the mouse position on the component it is attached to.
 */
package de.dalridor.bis.plan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter {

    final PlanPanel owner;

    PopupMouseListener(PlanPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
	public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    @Override
	public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    @Override
	public void mouseClicked(MouseEvent e) {
        showPopup(e);
    }

    /**
     * All three mouse handlers call this because the event that counts as the popup trigger
     * differs between platforms, and isPopupTrigger picks the right one.
     */
    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
