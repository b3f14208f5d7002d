/*
 * Passes every property change fired by the report toolbar to ReportPanel.handleAction, which
 * reads the event's new value as an action name.
 */
package de.dalridor.bis.report;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ReportPropertyListener implements PropertyChangeListener
{

    final ReportPanel target;


    ReportPropertyListener( ReportPanel target )
    {
        this.target = target;
    }


    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        target.handleAction( evt );
    }
}
