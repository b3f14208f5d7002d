/*
 * Sorts the frame's table on a header click: the click's x position gives the view column, which
 * is turned into a model index before sorting and repainting.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickListener3 extends MouseAdapter {

	final WpTypeFrame frame;

	HeaderClickListener3(WpTypeFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mouseClicked(MouseEvent event) {

		int col = frame.table.getColumnModel().getColumnIndexAtX(event.getX());
		int srt = frame.table.convertColumnIndexToModel(col);
		frame.sortableModel.sortByColumn(srt);
		frame.table.repaint();

	}
	
}
