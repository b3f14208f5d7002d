/*
 * A Runnable that calls the panel's selectOpenPosition when run, so the call can be deferred.
 */
package de.dalridor.bis.diary;

class SelectOpenPositionTask implements Runnable
{

	final TransactionPanel panel;

	SelectOpenPositionTask(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void run()
	{
	    panel.selectOpenPosition();
	}

}
