/*
 * Handles date spinner changes for a BriefingFrame. When the spinner holds a Date that differs
 * from the owner's selectedDate, it stores that Date as a Timestamp, loads data for it and shows
 * the weekday name that OmUtil computes.
 */
package de.dalridor.bis.diary;

import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.DateSpinner;

import java.sql.Timestamp;
import java.util.Date;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DateChangeListener implements ChangeListener {

    final BriefingFrame owner;

    DateChangeListener(BriefingFrame owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() instanceof DateSpinner) {
            Object obj = ((DateSpinner) e.getSource()).getValue();
            if (obj instanceof Date) {
                Timestamp ts = new Timestamp(((Date) obj).getTime());
                // Comparing with the stored Timestamp skips reloading when the spinner fires
                // without a real change in value. A null selectedDate counts as changed, so the
                // first Date always loads.
                if (owner.selectedDate == null || !owner.selectedDate.equals(ts)) {
                    owner.selectedDate = ts;
                    owner.loadForDate(ts);

                    String wd = OmUtil.weekdayName((Date) obj);
                    owner.showWeekdayName(wd);
                }
            }

        }
    }
}
