/*
 * Copies the date chosen in a dashboard DateSpinner into the dashboard's shared toTimestamp field
 * and then refreshes the dashboard, so the refresh sees the new end date.
 */
package de.dalridor.bis.dashboard;

import java.sql.Timestamp;
import java.util.Date;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * User interaction with the DateSpinners at the Dashboard.
 * 
 */
class ToDateListener implements ChangeListener
{
    final private FrmDashBoard dash;
    
    /**
     * Constructor. 
     */
    ToDateListener(final FrmDashBoard dash)
    {
        this.dash = dash;
    }
    
    /**
     * User selects new EndDate.
     */
    public void stateChanged(ChangeEvent e)
    {
        // Events from any other kind of source, or spinners whose value is not a Date, are
        // ignored.
        if (e.getSource() instanceof de.dalridor.ui.DateSpinner)
        {
            de.dalridor.ui.DateSpinner dateSpinner = (de.dalridor.ui.DateSpinner)e.getSource();
            Object dateObj = dateSpinner.getValue();
            if (dateObj instanceof Date)
            {
                Timestamp tempDate = new Timestamp(((Date)dateObj).getTime());
                // Refreshes only when the date really differs, so an event that repeats the
                // current date causes no reload; a null field counts as changed.
                if (dash.toTimestamp == null || !dash.toTimestamp.equals(tempDate))
                {
                    dash.toTimestamp = tempDate;
                    this.dash.refresh();
                }            
            }
        }
    }

}
