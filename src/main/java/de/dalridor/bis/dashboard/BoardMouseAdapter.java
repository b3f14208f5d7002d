package de.dalridor.bis.dashboard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens and reacts on MouseEvents in the Dashboard.
 * Opens up the dashboard's pop-up menu.
 * 
 */
class BoardMouseAdapter extends MouseAdapter
{
    /**
     * Calling dashboard.
     */
    final private FrmDashBoard dash;
    
    /**
     * Constructor.
     */
    BoardMouseAdapter(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
    /**
     * Reacts on generic MouseEvents from Swing.
     * 
     * @param e The mouse user input caught by Swing.
     */
    public void mousePressed(MouseEvent e) 
    {
        // This fires on every mouse press, whatever the button, and leaves it to showFilterMenu to
        // decide.
        this.dash.showFilterMenu(e);
    }
}
