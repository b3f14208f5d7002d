/*
 * Re-sorts the LanguageFrame table when a header is clicked: the click's x position gives the view
 * column, which is converted to the model column so dragged columns still sort correctly, then the
 * table repaints.
 */
package de.dalridor.bis.stamm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

/**
 * sets the sort order in the table model
 */
class MasterDataHeaderListener extends MouseAdapter {

    final LanguageFrame owner;

    MasterDataHeaderListener(LanguageFrame frame) {
        owner = frame;
    }

    @Override
    public void mouseClicked(MouseEvent arg0) {
        TableColumnModel colModel = owner.table.getColumnModel();
        int vColIndex = colModel.getColumnIndexAtX(arg0.getX());
        int mColIndex = owner.table.convertColumnIndexToModel(vColIndex);
        owner.sortModel.sortByColumn(mColIndex);
        owner.table.repaint();
    }
}
