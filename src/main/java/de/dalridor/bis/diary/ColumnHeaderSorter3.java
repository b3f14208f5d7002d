/*
 * Header mouse listener that sorts PositionListPanel's sortModel by the clicked column, then
 * repaints resultTable.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class ColumnHeaderSorter3 extends MouseAdapter {

    final PositionListPanel owner;

    ColumnHeaderSorter3(PositionListPanel owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt) {
        TableColumnModel colModel = owner.resultTable.getColumnModel();
        int index = colModel.getColumnIndexAtX(evt.getX());
        // The x position gives a view column; sortModel needs the model index, which differs once
        // columns are dragged.
        int modelIndex = owner.resultTable.convertColumnIndexToModel(index);
        owner.sortModel.sortByColumn(modelIndex);
        owner.resultTable.repaint();
    } // end mouseClicked

}
