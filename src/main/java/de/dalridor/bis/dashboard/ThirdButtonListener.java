package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the exit order type filter on user click.
 * 
 */
class ThirdButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose exit order type filter this opens.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    ThirdButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openExitOrderTypeFilter(event);
	}

}
