/*
 * Adds no-op update hooks to AbstractTableModel, which wrappers forward and subclasses can
 * override; setValueAt here discards every edit.
 */
package de.dalridor.ui;

import javax.swing.table.AbstractTableModel;

public abstract class BaseTableModel extends AbstractTableModel {
    public void updateItem(Object item) {
    }

    public void updateRow(int aRow) {
    }

    public void refresh() {
    }

    public void updateCell(Object value, int row) {
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
