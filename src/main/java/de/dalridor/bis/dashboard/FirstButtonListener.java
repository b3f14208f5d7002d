package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the entry market status filter on user click.
 * 
 */
class FirstButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose entry market status filter the button opens.
     */
    final FrmDashBoard dash;
    
    FirstButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openEntryMarketStatusFilter(event);
	}

}
