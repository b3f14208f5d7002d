/*
 * Sorts the strategy table by the header column that was clicked: the click's x position gives a
 * view column, which is converted to the model column index, passed to the frame's sort model, and
 * the table is then repainted.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class ColumnHeaderMouseListener extends MouseAdapter {

    final StrategyFrame frame;

    ColumnHeaderMouseListener(StrategyFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int index = e.getX();
        int colIndex;
        TableColumnModel columnModel = frame.table.getColumnModel();
        colIndex = columnModel.getColumnIndexAtX(index);
        colIndex = frame.table.convertColumnIndexToModel(colIndex);
        frame.sortModel.sortByColumn(colIndex);
        frame.table.repaint();
    }
}
