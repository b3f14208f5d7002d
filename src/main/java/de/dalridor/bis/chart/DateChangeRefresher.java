/*
 * Runnable queued by DateChangeListener that reaches the panel through the listener and calls its
 * refresh2.
 */
package de.dalridor.bis.chart;

class DateChangeRefresher implements Runnable {
    
    final DateChangeListener dateChangeListener;
    
    DateChangeRefresher(DateChangeListener listener) {
        this.dateChangeListener = listener;
    }
    
    @Override
    public void run() {
        dateChangeListener.depotReportPanel.refresh2();
    }
    
}
