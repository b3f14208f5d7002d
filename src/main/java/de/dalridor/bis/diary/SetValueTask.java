/*
 * Captures an index, a text and a value at construction and, when run, passes them unchanged to
 * the panel's startNewTransactionFor.
 */
package de.dalridor.bis.diary;

class SetValueTask implements Runnable
{

	final int index;
	final String text;
	final double value;
	final TransactionPanel panel;

	SetValueTask(TransactionPanel panel, int index, String text, double value)
	{
	    this.panel = panel;
	    this.index = index;
	    this.text = text;
	    this.value = value;
	}	

	@Override
	public void run()
	{
	    panel.startNewTransactionFor(index, text, value);
	}


}
