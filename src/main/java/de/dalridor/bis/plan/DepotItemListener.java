/*
 * Forwards item events of the depot combo to DlgTPlanPos.onDepotChanged, which may clear the
 * security field.
 */
package de.dalridor.bis.plan;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DepotItemListener implements ItemListener {

    final DlgTPlanPos owner;

    DepotItemListener(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent evt) {
        owner.onDepotChanged(evt);
    }
}
