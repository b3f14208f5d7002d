/*
 * Forwards each property change event it receives, unchanged, to its owning panel's handleAction
 * method.
 */
package de.dalridor.bis.report;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyRelay implements PropertyChangeListener {

    final PerformanceReportPanel owner;

    ModelPropertyRelay( PerformanceReportPanel owner ) {
        this.owner = owner;
    }

    @Override
    public void propertyChange( PropertyChangeEvent ev ) {
        this.owner.handleAction( ev );
    }
}
