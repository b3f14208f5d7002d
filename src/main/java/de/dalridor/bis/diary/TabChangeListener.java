/*
 * Forwards tab switches to TransactionsFrame.onTabChanged, which builds the performance chart when
 * its tab at index 4 becomes active.
 */
package de.dalridor.bis.diary;

/**
 * ChangeListener für Tab-Wechsel (Chart laden bei Tab-Aktivierung)
 */
class TabChangeListener implements javax.swing.event.ChangeListener {
    final TransactionsFrame owner;

    TabChangeListener(TransactionsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(javax.swing.event.ChangeEvent evt) {
        owner.onTabChanged(evt);
    }

}
