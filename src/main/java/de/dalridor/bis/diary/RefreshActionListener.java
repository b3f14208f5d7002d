/*
 * Forwards clicks on the refresh button to TransactionsFrame.onRefresh, which reloads the
 * transactions list and then the other tabs.
 */
package de.dalridor.bis.diary;

/**
 * ActionListener für Refresh-Button
 */
class RefreshActionListener implements java.awt.event.ActionListener {
    final TransactionsFrame owner;

    RefreshActionListener(TransactionsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.onRefresh(evt);
    }

}
