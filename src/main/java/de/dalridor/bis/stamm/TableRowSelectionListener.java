/*
 * Puts the memo category window into editing mode when the selection changes, but only while a row
 * is selected; an empty selection (index -1) is ignored.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

  class TableRowSelectionListener implements ListSelectionListener
  {
    final MemoCategoryWindow window;

    TableRowSelectionListener(MemoCategoryWindow window)
    {
      this.window = window;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
      if (window.table.getSelectedRow() >= 0)
        window.setEditing(true);
    }

  }
