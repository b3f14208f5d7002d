package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the exit mental status filter on user click.
 * 
 */
class EighthButtonListener implements ActionListener
{
    /**
     * This is the dashboard whose exit mental status filter this opens.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    EighthButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{		
		dash.openExitMentalStatusFilter(event);
	}

}
