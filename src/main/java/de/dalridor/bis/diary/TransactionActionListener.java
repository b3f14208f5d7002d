/*
 * Listens to the transactions panel and reloads the open positions panel only for property changes
 * named transactionAction. All other property names are ignored.
 */
package de.dalridor.bis.diary;

class TransactionActionListener implements java.beans.PropertyChangeListener
{
    final DiaryFrame3 frame;

    TransactionActionListener(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("transactionAction"))
        {
            frame.openPositionsPanel.reloadData();
        }
    }
}
