package de.dalridor.bis.settings;

import javax.swing.JFrame;

/**
 * Creates a modal info dialog with a throwaway parent frame.
 */
class DlgInfoLauncher implements Runnable {
    @Override
    public void run() {
        // The parent frame is never shown. The dialog is modal, so setVisible blocks until it is
        // hidden.
        DlgInfo dialog = new DlgInfo(new JFrame(), true);
        // The listener is attached before setVisible because that call blocks for a modal dialog.
        dialog.addWindowListener(new ExitOnCloseAdapter(this));
        dialog.setVisible(true);
    }
}
