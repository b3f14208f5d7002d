package de.dalridor.bis.dashboard;

/**
 * Opens the dashboard on the event thread (FrmDashBoard.main).
 */
class DashboardRunnable implements Runnable {

    /**
     * Each run creates a new dashboard; Swing components belong on the event thread.
     */
    @Override
    public void run() {
        new FrmDashBoard().setVisible(true);
    }
}
