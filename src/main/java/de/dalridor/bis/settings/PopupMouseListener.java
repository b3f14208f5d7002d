/*
 * Shows the application's shared popupMenu at the cursor whenever a press, release or click is the
 * platform's popup trigger.
 */
package de.dalridor.bis.settings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter {

    final BisApp app;

    PopupMouseListener(final BisApp app) {
        this.app = app;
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
     * All three events route here because the event that reports isPopupTrigger differs by
     * platform; the x and y offsets are relative to the source component.
     */
    private void showPopup(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            app.popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
