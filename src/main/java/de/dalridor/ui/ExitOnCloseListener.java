/*
 * Ends the JVM with exit status 0 as soon as the window it listens to starts closing.
 */
package de.dalridor.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {
    final BusyLabelRunner frame;
    ExitOnCloseListener(BusyLabelRunner frame) {
        super();
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
