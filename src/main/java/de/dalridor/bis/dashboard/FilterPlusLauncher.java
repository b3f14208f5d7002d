package de.dalridor.bis.dashboard;

import javax.swing.JFrame;

/**
 * Creates a DlgFilterPlus.
 * 
 */
class FilterPlusLauncher implements Runnable
{
	/**
	 * Constructor.
	 */
	FilterPlusLauncher()
	{
	}

	/**
	 * Opens a DlgFilterPlus that exits the application when it is closing.
	 */
	public void run()
	{
		// The dialogue is modal, so setVisible blocks until it is closed.
		DlgFilterPlus mainwindow = new DlgFilterPlus(new JFrame(), true);
		// Closing this dialogue exits the whole application through ExitOnCloseAdapter.
		mainwindow.addWindowListener(new ExitOnCloseAdapter(this));
		mainwindow.setVisible(true);
	}
}
