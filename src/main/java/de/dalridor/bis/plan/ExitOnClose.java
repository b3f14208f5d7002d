/*
 * Ends the whole program with status 0 as soon as the dialog's window starts closing.
 */
package de.dalridor.bis.plan;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnClose extends WindowAdapter {

    final DialogLauncher launcher;

    ExitOnClose(DialogLauncher launcher) {
        super();
        this.launcher = launcher;
    }

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
