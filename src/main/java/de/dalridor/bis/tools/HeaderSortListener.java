/*
 * Sorts a CategoryFrame2's table on a header click: the clicked column is turned into a model
 * index, handed to the frame's sortModel, and the table repaints.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderSortListener extends MouseAdapter {
    final CategoryFrame2 frame;

    HeaderSortListener( CategoryFrame2 frame ) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // A click right of the last column gives -1, which convertColumnIndexToModel passes
        // through unchanged.
        int column = this.frame.table.getColumnModel().getColumnIndexAtX( event.getX() );
        column = this.frame.table.convertColumnIndexToModel( column );
        this.frame.sortModel.sortByColumn( column );
        this.frame.table.repaint();
    }
}
