/*
 * Hands each table-model change event to PriorityFrame2.onTableChanged, whose body is empty.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PriorityTableListener implements TableModelListener
{

    final PriorityFrame2 frame;

    PriorityTableListener(PriorityFrame2 frame)
    {
        this.frame = frame;
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
        frame.onTableChanged(e);
    }
}
