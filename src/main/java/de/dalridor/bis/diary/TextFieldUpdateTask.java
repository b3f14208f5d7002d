/*
 * Copies the search helper's trimmed text into the instrument ID field, and moves focus there only
 * when that text is non-empty, so blank input leaves focus where it is.
 */
package de.dalridor.bis.diary;

class TextFieldUpdateTask implements Runnable
{

	final TransactionPanel panel;

	TextFieldUpdateTask(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void run()
	{
	    this.panel.instrumentIdField.setText(panel.searchHelper.getText().trim());

	    if (this.panel.searchHelper.getText().trim().length() != 0)
	    {
	        this.panel.instrumentIdField.requestFocus();
	    }
	}

}
