/*
 * Forwards currency combo selection changes to DepotFrame.handleItemChange, which refreshes the
 * currency label.
 */
package de.dalridor.bis.stamm;

import java.awt.event.ItemListener;

class DepotItemListener implements ItemListener {
    final DepotFrame owner;

    DepotItemListener(DepotFrame owner) {
        this.owner = owner;
    }
    public void itemStateChanged(java.awt.event.ItemEvent event) {
        owner.handleItemChange(event);
    }
}
