/*
 * Forwards every toolbar property-change event to StrategyReportPanel.onPropertyChange, which
 * treats its new value as a command.
 */
package de.dalridor.bis.report;

class StrategyPropertyListener implements java.beans.PropertyChangeListener {
    final StrategyReportPanel owner;

    StrategyPropertyListener(StrategyReportPanel owner) {
        this.owner = owner;
    }
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        owner.onPropertyChange(evt);
    }
}
