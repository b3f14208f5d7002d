package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

  /**
   * Sorts by the clicked column; the view index is mapped to the model index.
   */
  class TableHeaderSortListener extends MouseAdapter
  {
    final MemoCategoryWindow window;

    TableHeaderSortListener(MemoCategoryWindow window)
    {
      super();
      this.window = window;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
      int index;

      // A click beside all columns gives -1, which convertColumnIndexToModel passes unchanged to
      // sortByColumn.
      index = window.table.getColumnModel().getColumnIndexAtX(e.getX());
      index = window.table.convertColumnIndexToModel(index);
      window.sortableModel.sortByColumn(index);
      // Repaint so the table shows the new order.
      window.table.repaint();
    }
  }
