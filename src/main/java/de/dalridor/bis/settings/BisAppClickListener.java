/*
 * Forwards every mouse click on the component it is registered with to the application's onClick
 * handler, unchanged.
 */
package de.dalridor.bis.settings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BisAppClickListener extends MouseAdapter {

    final BisApp app;

    BisAppClickListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void mouseClicked(final MouseEvent me) {
        app.onClick(me);
    }
}
