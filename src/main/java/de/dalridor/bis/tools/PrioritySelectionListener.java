/*
 * Refills PriorityFrame2's detail form whenever the selection lands on a row.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PrioritySelectionListener implements ListSelectionListener
{

    final PriorityFrame2 frame;

    PrioritySelectionListener(PriorityFrame2 frame)
    {
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // A cleared selection reports -1 and leaves the form as it is.
        if (frame.table.getSelectedRow() >= 0)
        {
            frame.setEditing(true);
        }
    }
}
