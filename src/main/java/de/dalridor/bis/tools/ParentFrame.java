package de.dalridor.bis.tools;

/**
 * Launches the appointment dialog standalone on the event thread.
 */
class ParentFrame implements Runnable {

    @Override
    public void run() {
        // A new hidden owner frame and empty maps; closing is handled by ExitOnCloseListener.
        DlgTermine dialog = new DlgTermine(new javax.swing.JFrame(), true, new java.util.HashMap(), new java.util.HashMap());
        dialog.addWindowListener(new ExitOnCloseListener(this));
        dialog.setVisible(true);
    }

}
