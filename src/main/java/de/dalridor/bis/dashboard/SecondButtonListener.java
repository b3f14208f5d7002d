package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the entry mental status filter on user click.
 * 
 */
class SecondButtonListener implements ActionListener
{
    /**
     * This is the dashboard that receives the click, set once in the constructor.
     */
    final FrmDashBoard dash;
    
    /**
     * Constructor.
     * 
     * @param dash The calling dashboard.
     */
    SecondButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
	public void actionPerformed(ActionEvent event)
	{
		dash.openEntryMentalStatusFilter(event);
	}

}
