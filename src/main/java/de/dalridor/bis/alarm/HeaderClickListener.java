package de.dalridor.bis.alarm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

/*-------------------------------------*
 * Action Listener für TableHeader Click 
 *-------------------------------------*/

class HeaderClickListener extends MouseAdapter {

	private final AlarmFrame frame;

	HeaderClickListener(AlarmFrame frame) {
		this.frame = frame;
	}

	/*
	* Liest Spaltenindex aus dem Koordinatenpaar des Events.
	* Nutzt die Sortierfunktion im TableModel um die Tabelle neu zu sortieren.
	*/
	@Override
	public void mouseClicked(MouseEvent e) {
		TableColumnModel colModel = frame.table.getColumnModel();
		int index = colModel.getColumnIndexAtX(e.getX());
		int modelIndex = frame.table.convertColumnIndexToModel(index);
		frame.sortModel.sortByColumn(modelIndex);
		frame.table.repaint();
	}

}
