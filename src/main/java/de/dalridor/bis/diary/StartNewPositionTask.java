/*
 * A Runnable that calls the panel's startNewPosition when run, so the call can be deferred.
 */
package de.dalridor.bis.diary;

class StartNewPositionTask implements Runnable
{

	final TransactionPanel panel;

	StartNewPositionTask(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void run()
	{
	    panel.startNewPosition();
	}

}
