/*
 * Sorts the depot table by the model column whose header was clicked.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;

class DepotHeaderMouseListener extends MouseAdapter {
    
    final DepotFrame owner;
    
    DepotHeaderMouseListener(DepotFrame owner) {
        super();
        this.owner = owner;
    }
    
    public void mouseClicked(java.awt.event.MouseEvent event) {                                           
        // Maps the click's x position to a view column, then to a model index, so moved columns
        // still sort correctly.
        int columnIndexAtX = owner.depotTable.getColumnModel().getColumnIndexAtX(event.getX());
        int convertColumnIndexToModel = owner.depotTable.convertColumnIndexToModel(columnIndexAtX);
        owner.sorter.sortByColumn(convertColumnIndexToModel);
        owner.depotTable.repaint();
    }
}
