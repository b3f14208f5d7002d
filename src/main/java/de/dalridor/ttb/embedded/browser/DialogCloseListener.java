/*
 * Ends the whole Java process with exit status 0 as soon as the user closes the window it listens
 * to.
 */
package de.dalridor.ttb.embedded.browser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {

    final DialogLauncher launcher;

    DialogCloseListener(DialogLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }

}
