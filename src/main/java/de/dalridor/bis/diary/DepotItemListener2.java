/*
 * Forwards item changes of the depot combo box to TransactionsFrame.onDepotChanged, which
 * refilters the open-positions tab.
 */
package de.dalridor.bis.diary;

/**
 * ItemListener für Depot-ComboBox
 */
class DepotItemListener2 implements java.awt.event.ItemListener {
    final TransactionsFrame owner;

    DepotItemListener2(TransactionsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
        owner.onDepotChanged(evt);
    }

}
