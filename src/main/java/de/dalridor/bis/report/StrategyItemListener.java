/*
 * Forwards every item-state change of the report combo box to StrategyReportPanel.onItemChange.
 */
package de.dalridor.bis.report;

class StrategyItemListener implements java.awt.event.ItemListener {
    final StrategyReportPanel owner;

    StrategyItemListener(StrategyReportPanel owner) {
        this.owner = owner;
    }
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
        owner.onItemChange(evt);
    }
}
