package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the exit strategy filter on user click.
 * 
 */
class FourthButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose exit strategy filter this opens.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    FourthButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openExitStrategyFilter(event);
	}

}
