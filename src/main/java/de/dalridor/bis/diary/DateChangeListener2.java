/*
 * Keeps the diary frame in step with its header date spinner. When the spinner holds a date that
 * differs from the frame's stored selection, the listener stores it as a Timestamp, loads that
 * day's diary and shows the weekday name for it.
 */
package de.dalridor.bis.diary;

import java.sql.Timestamp;

class DateChangeListener2 implements javax.swing.event.ChangeListener
{
    final DiaryFrame3 frame;

    DateChangeListener2(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void stateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (evt.getSource() instanceof de.dalridor.ui.DateSpinner)
        {
            Object selected = ((de.dalridor.ui.DateSpinner) evt.getSource()).getValue();

            if (selected instanceof java.util.Date)
            {
                Timestamp newTimestamp = new Timestamp(((java.util.Date) selected).getTime());
                // The comparison uses the exact Timestamp value, so the same day at another time
                // of day counts as a change. The null check covers a frame whose date has never
                // been set.
                boolean sameDate = frame.selectedDate != null && frame.selectedDate.equals(newTimestamp);
                if (!sameDate)
                {
                    // The date is stored before loadDay runs, so later spinner or month-view
                    // events carrying the same value find it equal and do not load the day again.
                    frame.selectedDate = newTimestamp;
                    frame.loadDay(newTimestamp);
                    String weekday = de.dalridor.omUtil.OmUtil.weekdayName((java.util.Date) selected);
                    frame.showWeekday(weekday);
                }
            }
        }
    }
}
