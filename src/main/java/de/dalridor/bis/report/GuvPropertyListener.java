/*
 * Forwards every toolbar property-change event to GuvReportPanel.onPropertyChange, which treats
 * its new value as a command.
 */
package de.dalridor.bis.report;

class GuvPropertyListener implements java.beans.PropertyChangeListener {
    final GuvReportPanel owner;

    GuvPropertyListener(GuvReportPanel owner) {
        this.owner = owner;
    }
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        owner.onPropertyChange(evt);
    }
}
