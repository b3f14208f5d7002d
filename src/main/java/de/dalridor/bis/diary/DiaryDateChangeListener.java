/*
 * Applies the same change filtering as the briefing date listener, but for DiaryPanel. A changed
 * Date is stored in the panel's selectedDate, and the reload is deferred rather than run inside
 * the spinner's event.
 */
package de.dalridor.bis.diary;

import de.dalridor.ui.DateSpinner;

import java.sql.Timestamp;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DiaryDateChangeListener implements ChangeListener {

    final DiaryPanel panel;

    DiaryDateChangeListener(DiaryPanel p) {
        panel = p;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() instanceof DateSpinner) {
            Object obj = ((DateSpinner) e.getSource()).getValue();
            if (obj instanceof Date) {
                Timestamp ts = new Timestamp(((Date) obj).getTime());
                if (panel.selectedDate == null || !panel.selectedDate.equals(ts)) {
                    panel.selectedDate = ts;
                    // invokeLater queues the reload to run after the current change event has been
                    // dispatched.
                    SwingUtilities.invokeLater(new DiaryDateReloadTask(this));
                }
            }

        }
    }
}
