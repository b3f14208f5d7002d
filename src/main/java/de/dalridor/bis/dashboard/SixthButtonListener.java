package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the exit timeframe filter on user click.
 * 
 */
class SixthButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose exit timeframe filter this opens.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    SixthButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openExitTimeframeFilter(event);
	}

}
