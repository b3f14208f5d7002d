package de.dalridor.bis.dashboard;

/**
 * This can be handed to an executor or an invokeLater call to refresh the dashboard.
 */
class BoardRefreshRunnable implements Runnable
{
    final private FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    BoardRefreshRunnable(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
    /**
     * Reloads the dashboard, to refresh display.
     */
    public void run()
    {
    	this.dash.refresh();
    }
}
