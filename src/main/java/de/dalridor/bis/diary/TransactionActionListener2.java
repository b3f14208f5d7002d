/*
 * Listens to the transactions panel and calls TransactionsFrame.refreshAllTabs only for events
 * named "transactionAction"; any other property change is ignored.
 */
package de.dalridor.bis.diary;

/**
 * Listener für Transaktions-Events
 */
class TransactionActionListener2 implements java.beans.PropertyChangeListener {
    final TransactionsFrame owner;

    TransactionActionListener2(TransactionsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // refreshAllTabs does not reload the transactions list itself, only the tabs that depend
        // on it.
        if (evt.getPropertyName().equals("transactionAction")) {
            // Alle Tabs aktualisieren
            owner.refreshAllTabs();
        }
    }

}
