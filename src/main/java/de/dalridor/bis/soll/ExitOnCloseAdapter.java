/*
 * Window listener that ends the whole JVM with status 0 when the standalone dialog is closed.
 */
package de.dalridor.bis.soll;

class ExitOnCloseAdapter extends java.awt.event.WindowAdapter {

    final DlgSollLauncher launcher;

    ExitOnCloseAdapter(DlgSollLauncher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public void windowClosing(java.awt.event.WindowEvent e) {
        System.exit(0);
    }

}
