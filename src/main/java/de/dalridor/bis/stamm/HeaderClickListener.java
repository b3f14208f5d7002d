/*
 * Sorts a TimeLevelFrame table on header clicks: the click's x position picks a view column, which
 * is converted to its model index for sortModel before the table repaints.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickListener extends MouseAdapter {

	final TimeLevelFrame owner;
	
	HeaderClickListener(TimeLevelFrame ref) {
		super();
		owner = ref;
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		int anAmount = owner.table.getColumnModel().getColumnIndexAtX(evt.getX());
		int column = owner.table.convertColumnIndexToModel(anAmount);
		owner.sortModel.sortByColumn(column);
		owner.table.repaint();
	}
}//end HeaderClickListener
