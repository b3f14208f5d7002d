/*
 * Header mouse listener that sorts DiaryPanel2's table by the clicked column, then repaints it.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class ColumnHeaderSorter2 extends MouseAdapter {

    final DiaryPanel2 owner;

    ColumnHeaderSorter2(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt) {
        TableColumnModel colModel = owner.table.getColumnModel();
        int index = colModel.getColumnIndexAtX(evt.getX());
        // The x position gives a view column, which may not match the model column after
        // reordering, hence the conversion.
        int modelIndex = owner.table.convertColumnIndexToModel(index);
        owner.tableModel.sortByColumn(modelIndex);
        owner.table.repaint();
    } // end mouseClicked

} // end ColumnHeaderSorter2
