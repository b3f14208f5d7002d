/*
 * Opens DiaryPanel2's popup menu where the mouse is, relative to the component that received the
 * event. All three mouse events are checked, since the platform decides which of them reports
 * isPopupTrigger as true.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter {

    final DiaryPanel2 owner;

    PopupMouseListener(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        showPopupIfTriggered(e);
    } // end mousePressed

    public void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    } // end mouseReleased

    public void mouseClicked(MouseEvent e) {
        showPopupIfTriggered(e);
    } // end mouseClicked

    /**
     * Events that are not a popup trigger are ignored, so ordinary clicks do nothing here.
     */
    private void showPopupIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.popupMenu.show(
                    e.getComponent(),
                    e.getX(),
                    e.getY()
            );
        }
    }

} // end PopupMouseListener
