package de.dalridor.bis.dashboard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Reacts on closing the Dialogue to refresh the dashboard.
 * 
 */
class RefreshOnCloseC extends WindowAdapter
{
    /**
     * Calling Dashboard.
     */
    final private FrmDashBoard dash;
    
    /**
     * Constructor. 
     */
    RefreshOnCloseC(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
    /**
     * Refreshes the dashboard.
     */
    public void windowClosed(WindowEvent arg0)
	{
        this.dash.refresh();
	}
}
