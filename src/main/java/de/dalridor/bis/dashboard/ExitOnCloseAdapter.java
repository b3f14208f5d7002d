package de.dalridor.bis.dashboard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Terminates the application when the DlgFilterPlus dialogue is closing.
 * 
 */
class ExitOnCloseAdapter extends WindowAdapter
{
    final FilterPlusLauncher filter;
    
    /**
     * Constructor. 
     */
    ExitOnCloseAdapter(final FilterPlusLauncher filter)
    {
        this.filter = filter;
    }
    
    /**
     * This ends the JVM with status 0 as soon as the window starts closing.
     */
    public void windowClosing(WindowEvent arg0)
	{
		System.exit(0);
	}
}
