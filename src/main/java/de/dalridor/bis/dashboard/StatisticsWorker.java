package de.dalridor.bis.dashboard;

import javax.swing.SwingWorker;

/**
 * Worker for computing the statistics.
 * 
 */
class StatisticsWorker extends SwingWorker
{
	int progress = 0;

	final StatisticsModel model;

	/**
	 * Constructor. 
	 * 
	 */
	StatisticsWorker(final StatisticsModel model)
	{
		this.model = model;
	}

	/**
	 * Triggers the recalculation of the statistics in the background.
	 */
	protected Void computeInBackground()
	{		 		
		//Trigger recalculation
		this.model.reload();
		return null;
	}
	
	/**
	 * Notifies the model's observers after the statistics have been computed.
	 */
	protected void done()
	{
		// setChanged must come before notifyObservers, otherwise Observable does not notify the
		// observers.
		this.model.setChanged();
		this.model.notifyObservers();
	}

	/**
	 * SwingWorker calls this on a background thread and calls done on the event thread when it
	 * finishes.
	 */
	protected Object doInBackground()
	{		
		return computeInBackground();
	}
}
