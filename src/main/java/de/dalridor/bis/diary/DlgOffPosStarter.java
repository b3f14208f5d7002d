package de.dalridor.bis.diary;

/**
 * Launches the open-position picker standalone on the event thread.
 */
class DlgOffPosStarter implements Runnable {

    @Override
    public void run() {
        // A new JFrame that is never shown serves as owner of the modal dialog.
        DlgOffPos dialog = new DlgOffPos(new javax.swing.JFrame(), true);
        dialog.addWindowListener(new ExitOnCloseAdapter(this));
        // Being modal, setVisible blocks here until the dialog closes.
        dialog.setVisible(true);
    }

}
