package de.dalridor.bis.tools;

/**
 * Launches the timer settings dialog standalone on the event thread.
 */
class BreathCfgStarter implements Runnable {

    @Override
    public void run() {
        // A new JFrame that is never shown is passed as the dialog's parent.
        FrmBreathCfg dialog = new FrmBreathCfg(new javax.swing.JFrame(), true);
        dialog.addWindowListener(new ExitOnCloseAdapter(this));
        dialog.setVisible(true);
    }

}
