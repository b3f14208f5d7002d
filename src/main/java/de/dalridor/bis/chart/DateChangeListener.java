/*
 * Turns date spinner changes into a report refresh. When a DateSpinner's value is a Date, the
 * listener converts it to a Timestamp and stores it on the panel. It then queues
 * DateChangeRefresher on the Swing event thread.
 */
package de.dalridor.bis.chart;

import de.dalridor.ui.DateSpinner;

import java.sql.Timestamp;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DateChangeListener implements ChangeListener {
    
    final DepotReportPanel depotReportPanel;

        DateChangeListener(DepotReportPanel panel) {
            this.depotReportPanel = panel;
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() instanceof DateSpinner) {
                Object o = ((DateSpinner) e.getSource()).getValue();
                if (o instanceof Date) {
                    Timestamp t = new Timestamp(((Date) o).getTime());
                    // Only a new or different date triggers a refresh, so repeated events with an
                    // unchanged value do nothing.
                    if (depotReportPanel.date == null || !depotReportPanel.date.equals(t)) {
                        depotReportPanel.date = t;
                        SwingUtilities.invokeLater(new DateChangeRefresher(this));
                    }
                }
            }
        }
    }
