/*
 * Sorts a StatusPanel's table by the clicked header column, then repaints the table.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StatusHeaderListener extends MouseAdapter {
    final StatusPanel panel;

    StatusHeaderListener( StatusPanel panel ) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        int column = this.panel.table.getColumnModel().getColumnIndexAtX( event.getX() );
        // Converting the view index to a model index keeps sorting right after columns are moved.
        column = this.panel.table.convertColumnIndexToModel( column );
        this.panel.sortModel.sortByColumn( column );
        this.panel.table.repaint();
    }
}
