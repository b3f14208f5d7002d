/*
 * Shows DiaryPanel2's popup menu at the mouse position, on the component that received the event.
 * Press, release and click are all checked because isPopupTrigger turns true on different events
 * depending on the platform.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseHandler extends MouseAdapter {

    final DiaryPanel2 owner;

    PopupMouseHandler(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    public void mouseClicked(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    private void showPopupIfTriggered(MouseEvent event) {
        if (event.isPopupTrigger()) {
            owner.popupMenu.show(
                    event.getComponent(),
                    event.getX(),
                    event.getY()
            );
        }
    }

}
