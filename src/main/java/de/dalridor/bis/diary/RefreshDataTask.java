/*
 * A Runnable that, when run, has the AppConfig2 instance refresh the diary frames.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;

class RefreshDataTask implements Runnable
{

	final TransactionPanel panel;

	RefreshDataTask(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void run()
	{
	    AppConfig2.getInstance().refreshDiaryFrames();
	}

}
