/*
 * Shows a position dialog with no data on a new frame, and exits the program when it closes.
 */
package de.dalridor.bis.plan;

import javax.swing.JFrame;

class DialogLauncher implements Runnable {

    public void run() {
        DlgTPlanPos dialog = new DlgTPlanPos(new JFrame(), true);
        dialog.addWindowListener(new ExitOnClose(this));
        dialog.setVisible(true);
    }
}
