/*
 * Sorts LandFrame's table when its header is clicked. The click's x position gives a view column,
 * which is converted to a model column before sortByColumn runs and the table repaints.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LandHeaderListener extends MouseAdapter
{
  final LandFrame frame;

  LandHeaderListener(LandFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void mouseClicked(MouseEvent evt) {
    int viewColumn = this.frame.table.getColumnModel().getColumnIndexAtX(evt.getX());
    int modelColumn = this.frame.table.convertColumnIndexToModel(viewColumn);
    this.frame.sortableModel.sortByColumn(modelColumn);
    this.frame.table.repaint();
  }
}
