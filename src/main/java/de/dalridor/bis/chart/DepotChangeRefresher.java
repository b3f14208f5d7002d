/*
 * Runnable that calls refresh2 on the panel it was given.
 */
package de.dalridor.bis.chart;

class DepotChangeRefresher implements Runnable {
  final DepotReportPanel depotReportPanel;

  DepotChangeRefresher(DepotReportPanel panel) {
    this.depotReportPanel = panel;
  }


  @Override
  public void run() {
    depotReportPanel.refresh2();
  }
}
