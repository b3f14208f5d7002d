package de.dalridor.bis.dashboard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards itemStateChanged events to the Dashboard.
 * 
 */
class FilterItemListener implements ItemListener
{
    /**
     * The original Dashboard.
     */
    final private FrmDashBoard dash;
    
    /**
     * Constructor. 
     */
    FilterItemListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
    /**
     * React on itemStateChanges.
     * 
     * @param e A generic Swing ItemEvent that contains the selected / deselected Item.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Both selection and deselection events are passed on, so onDepotChanged runs twice per
        // change of choice.
        this.dash.onDepotChanged(e);
    }

}
