/*
 * Empty initial four-column model of the securities lookup that makes every cell read-only;
 * columnIndex must lie in 0-3, as a higher index throws ArrayIndexOutOfBoundsException.
 */
package de.dalridor.bis.stamm;

import javax.swing.table.DefaultTableModel;

/**
 * customized table model for Wertpapierstamm lookup
 */
class SecurityTableModel extends DefaultTableModel {

    boolean[] editableColumns = {false, false, false, false};
    final SecurityPanel owner;

    SecurityTableModel(SecurityPanel panel, Object[][] objects, Object[] strings) {
        super(objects, strings);
        owner = panel;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editableColumns[columnIndex];
    }
}
