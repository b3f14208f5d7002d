/*
 * Shows the panel's table popup menu at the mouse position when a table mouse event is the
 * platform's popup trigger.
 */
package de.dalridor.ttb.transaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TablePopupAdapter extends MouseAdapter {

    final TransactionPanel owner;

    TablePopupAdapter(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopupMenu(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showPopupMenu(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        showPopupMenu(e);
    }

    /**
     * All three mouse events are checked because platforms differ on which one reports
     * isPopupTrigger; the menu is placed relative to the clicked component.
     */
    private void showPopupMenu(MouseEvent e) {

        if (e.isPopupTrigger()) {
            owner.tablePopup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

}
