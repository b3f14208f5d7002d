/*
 * Sends each mouse press on the securities table to SecurityPanel.handleMouse, which acts only on
 * a double click.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SecurityPressListener extends MouseAdapter {

    final SecurityPanel owner;

    SecurityPressListener(SecurityPanel panel) {
        owner = panel;
    }

    @Override
    public void mousePressed(MouseEvent arg0) {
        owner.handleMouse(arg0);
    }
}
