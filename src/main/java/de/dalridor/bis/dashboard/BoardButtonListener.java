package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for the dashboard's filter reset button.
 * 
 *
 */
class BoardButtonListener implements ActionListener
{
    /**
     * Calling dashboard.
     */
    final private FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    BoardButtonListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
    /**
     * JAVA Swing User input.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The event is passed on to resetFilters unchanged.
        this.dash.resetFilters(e);
    }

}
