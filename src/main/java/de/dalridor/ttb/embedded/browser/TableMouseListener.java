/*
 * Forwards each mouse press on the bookmark table to the panel, which opens the selected row on a
 * left double click.
 */
package de.dalridor.ttb.embedded.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseListener extends MouseAdapter {

    final BookmarkPanel panel;

    TableMouseListener(BookmarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        panel.onTableMouse(e);
    }

}
