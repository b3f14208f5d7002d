/*
 * Shows a DlgLesezeichen on a new frame; closing that dialog exits the program through
 * DialogCloseListener.
 */
package de.dalridor.ttb.embedded.browser;

import javax.swing.JFrame;

class DialogLauncher implements Runnable {

    @Override
    public void run() {
        DlgLesezeichen dialog = new DlgLesezeichen(new JFrame(), true);
        dialog.addWindowListener(new DialogCloseListener(this));
        dialog.setVisible(true);
    }

}
