/*
 * The panel's loadData runs on the worker thread. Afterwards SwingWorker calls done on the Swing
 * event thread, which then updates the chart.
 */
package de.dalridor.bis.chart;

import javax.swing.SwingWorker;

class LoadDataWorker extends SwingWorker {
  final DepotReportPanel depotReportPanel;

  LoadDataWorker(DepotReportPanel depotReportPanel) {
    this.depotReportPanel = depotReportPanel;
  }

  int count = 0;

  protected Void loadData() {
    depotReportPanel.loadData();
    return null;
  }

  @Override
  protected void done() {
    depotReportPanel.updateChart();
  }

  @Override
  protected Object doInBackground() {
    return loadData();
  }
}
