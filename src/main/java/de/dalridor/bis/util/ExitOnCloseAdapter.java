/*
 * Ends the whole JVM with status 0 as soon as the watched window is closed with its close control.
 */
package de.dalridor.bis.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseAdapter extends WindowAdapter {
    final DlgCheckerInfoLauncher launcher;

    ExitOnCloseAdapter(DlgCheckerInfoLauncher launcherRef) {
        launcher = launcherRef;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        System.exit(0);
    }
}
