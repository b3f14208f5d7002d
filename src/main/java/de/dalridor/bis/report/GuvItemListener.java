/*
 * Forwards every item-state change of the report combo box to GuvReportPanel.onItemChange.
 */
package de.dalridor.bis.report;

class GuvItemListener implements java.awt.event.ItemListener {
    final GuvReportPanel owner;

    GuvItemListener(GuvReportPanel owner) {
        this.owner = owner;
    }
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
        owner.onItemChange(evt);
    }
}
