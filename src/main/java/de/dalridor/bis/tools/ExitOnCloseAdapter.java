/*
 * When the window starts closing, the whole Java process ends with exit status 0 via System.exit.
 */
package de.dalridor.bis.tools;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseAdapter extends WindowAdapter {
    final BreathCfgStarter window;

    ExitOnCloseAdapter(final BreathCfgStarter aFrame) {
        window = aFrame;
    }

    public void windowClosing(WindowEvent evt) {
        System.exit(0);
    }

}
