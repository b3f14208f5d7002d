/*
 * Sorts the frame's category table by the clicked header column and repaints it, reaching into the
 * owner's package-visible table and sort model.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickListener7 extends MouseAdapter {
    final RatingCategoryFrame owner;

    HeaderClickListener7(RatingCategoryFrame frame) {
        owner = frame;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        int columnIndexAtX =
            owner.categoryTable.getColumnModel().getColumnIndexAtX(event.getX());
        // The x position gives a view index, and converting it keeps sorting on the right column
        // after columns are dragged.
        int convertColumnIndexToModel =
            owner.categoryTable.convertColumnIndexToModel(columnIndexAtX);
        owner.sortModel.sortByColumn(convertColumnIndexToModel);
        owner.categoryTable.repaint();
    }
}
