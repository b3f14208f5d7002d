/*
 * Sorts the mental-status table by the column whose header is clicked, converting the view column
 * to the model column first so reordered columns still sort the right data.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MentalstatusHeaderListener extends MouseAdapter {
    
    final MentalstatusFrame owner;
    
    MentalstatusHeaderListener(MentalstatusFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
		int viewColumn = owner.table.getColumnModel().getColumnIndexAtX(e.getX());
		int column = owner.table.convertColumnIndexToModel(viewColumn);
		owner.tableModelAdapter.sortByColumn(column);
		owner.table.repaint();
    }
    
}
