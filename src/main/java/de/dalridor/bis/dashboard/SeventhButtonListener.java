package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the exit market status filter on user click.
 * 
 */
class SeventhButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose exit market status filter this opens.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    SeventhButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openExitMarketStatusFilter(event);
	}

}
