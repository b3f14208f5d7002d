/*
 * Sorts the mapping dialog's rows when a table header is clicked, by passing the clicked column's
 * model index to rowModel.sortByColumn and then repainting the table.
 */
package de.dalridor.bis.importer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderClickListener extends MouseAdapter {

    final InstrumentMappingDialog mappingWindow;

    HeaderClickListener(InstrumentMappingDialog mappingWindow) {
        this.mappingWindow = mappingWindow;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TableColumnModel colModel = mappingWindow.table.getColumnModel();
        //Spaltenindex der angeklickten Spalte
        int columnIndex = colModel.getColumnIndexAtX(e.getX());
        //aktuelles Datenmodell berücksichtigen wg. ausgeblendeter Spalten
        int modelIndex = mappingWindow.table.convertColumnIndexToModel(columnIndex);
        // A click to the right of the last column gives -1 from getColumnIndexAtX, and
        // convertColumnIndexToModel passes negative indexes through unchanged, so sortByColumn
        // then receives -1.
        mappingWindow.rowModel.sortByColumn(modelIndex);
        // The repaint is requested after sorting so that the table is redrawn with the new row
        // order.
        mappingWindow.table.repaint();
    }
}
