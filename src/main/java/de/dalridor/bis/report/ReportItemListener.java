/*
 * Forwards every item event from the report combo box to ReportPanel.onReportSelected, keeping no
 * state beyond the target panel.
 */
package de.dalridor.bis.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ReportItemListener implements ItemListener
{

    final ReportPanel target;


    ReportItemListener( ReportPanel target )
    {
        this.target = target;
    }


    @Override
    public void itemStateChanged( ItemEvent evt )
    {
        target.onReportSelected( evt );
    }
}
