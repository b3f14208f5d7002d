/*
 * Sorts StatusFrame's table by the column whose header was clicked, then repaints it.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class StatusHeaderMouseListener extends MouseAdapter {
  final StatusFrame frame;

  StatusHeaderMouseListener(StatusFrame frame)
  {
    this.frame = frame;
	}

	@Override
	public void mouseClicked(MouseEvent e) 
  {
		TableColumnModel colModel = frame.table.getColumnModel();
		// The view column under the click is mapped to its model column. A click past the last
		// column gives -1, which is passed on as is.
		int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
		int modelIndex = frame.table.convertColumnIndexToModel(columnModelIndex);

		frame.sorter.sortByColumn(modelIndex);
		frame.table.repaint();
	}
}
