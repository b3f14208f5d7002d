package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the DlgFilterPlus.
 *
 */
class FilterPlusActionListener implements ActionListener
{
    /**
     * Calling DlgFilterPlus.
     */
    final DlgFilterPlus filter;
    
    /**
     * Constructor. 
     */
    FilterPlusActionListener(final DlgFilterPlus filter)
    {
        this.filter = filter;
    }
    
    /**
     * User interaction.
     * 
     * @param arg0 The generic ActionEvent caught by JAVA Swing.
     */
    public void actionPerformed(ActionEvent arg0)
    {
        // The event is passed on unchanged to handleOk of the dialogue.
        this.filter.handleOk(arg0);
    }

}
