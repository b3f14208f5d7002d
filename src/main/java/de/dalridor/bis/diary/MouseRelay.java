/*
 * Forwards clicks on PositionListPanel's result table to handleMouse and presses to
 * handleDoubleClick, which acts only when a press reports a click count of two.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseRelay extends MouseAdapter {

    final PositionListPanel owner;

    MouseRelay(PositionListPanel owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt) {
        owner.handleMouse(evt);
    } // end mouseClicked

    public void mousePressed(MouseEvent evt) {
        owner.handleDoubleClick(evt);
    } // end mousePressed

}
