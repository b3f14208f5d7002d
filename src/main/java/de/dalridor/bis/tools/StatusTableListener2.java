/*
 * Hands each table-model change event to StatusFrame.onTableChanged, whose body is empty.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class StatusTableListener2 implements TableModelListener
{

   final StatusFrame frame;

   StatusTableListener2(StatusFrame frame)
   {
      this.frame = frame;
   }

   @Override
   public void tableChanged(TableModelEvent e)
   {
      frame.onTableChanged(e);
   }
}
