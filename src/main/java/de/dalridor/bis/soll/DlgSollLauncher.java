/*
 * Runnable that shows an empty DlgSoll for main, exiting the JVM on close.
 */
package de.dalridor.bis.soll;

class DlgSollLauncher implements Runnable {

    @Override
    public void run() {
        DlgSoll dialog = new DlgSoll(new javax.swing.JFrame(), true);
        dialog.addWindowListener(new ExitOnCloseAdapter(this));
        dialog.setVisible(true);
    }

}
