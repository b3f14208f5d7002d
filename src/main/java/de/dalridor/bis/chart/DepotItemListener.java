/*
 * Forwards every item selection event unchanged to the panel's onDepotChanged method.
 */
package de.dalridor.bis.chart;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DepotItemListener implements ItemListener {

  final DepotReportPanel depotReportPanel;

  DepotItemListener(DepotReportPanel panel) {
     this.depotReportPanel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent itemEvent) {
    depotReportPanel.onDepotChanged(itemEvent);
  }
}
