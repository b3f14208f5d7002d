package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the exit signal filter on user click.
 * 
 */
class FifthButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose exit signal filter this opens.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    FifthButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openExitSignalFilter(event);
	}

}
