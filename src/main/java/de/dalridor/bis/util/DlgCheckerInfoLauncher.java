/*
 * Opens an empty modal hint dialog on a new hidden frame and ends the program when the window's
 * close control is used.
 */
package de.dalridor.bis.util;

import javax.swing.JFrame;

class DlgCheckerInfoLauncher implements Runnable {
    @Override
    public void run() {
        DlgCheckerInfo dialog =
            new DlgCheckerInfo(new JFrame(), true);
        dialog.addWindowListener(new ExitOnCloseAdapter(this));
        dialog.setVisible(true);
    }
}
