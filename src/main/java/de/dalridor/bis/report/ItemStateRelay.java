/*
 * Forwards each item state change it receives, unchanged, to its owning panel's handleItemChange
 * method.
 */
package de.dalridor.bis.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateRelay implements ItemListener {

    final PerformanceReportPanel owner;

    ItemStateRelay( PerformanceReportPanel owner ) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged( ItemEvent ev ) {
        this.owner.handleItemChange( ev );
    }
}
