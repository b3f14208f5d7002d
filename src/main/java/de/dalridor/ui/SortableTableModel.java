/*
 * Shows a wrapped BaseTableModel in a sorted row order without moving its data. rowOrder maps each
 * displayed row to a model row, and getValueAt, setValueAt and getRow translate through it. The
 * row-editing methods pass model indices through unchanged. Any change event from the wrapped
 * model calls rebuildOrder, which resets the order to identity and drops the sort.
 */
package de.dalridor.ui;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class SortableTableModel extends ForwardingTableModel implements TableModelListener {
    // maps displayed row indices to row indices of the wrapped model
    int[] rowOrder;
    BaseTableModel sourceModel = null;


    public SortableTableModel(BaseTableModel model) {
        super(model);

        sourceModel = model;
        if ((sourceModel != null) && (sourceModel instanceof AbstractTableModel)) {
            sourceModel.addTableModelListener(this);

            rebuildOrder();
        }
        else {
            throw new IllegalArgumentException("ungültiges Model");
        }
    }

    public Object getSourceValue(int row) {
        Object result = null;

        // Row objects come only from a VectorTableModel; any other model yields null.
        if (sourceModel instanceof VectorTableModel) {
            result = ((VectorTableModel)sourceModel).getRow(row);
        }

        return result;
    }

    public Object getValueAt(int row, int column) {
        return super.getValueAt(rowOrder[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        super.setValueAt(value, rowOrder[row], column);
    }

    /**
     * Maps the displayed row before fetching: with rowOrder {2,0,1}, display row 0 returns model
     * row 2.
     */
    public Object getRow(int row) {
        return getSourceValue(rowOrder[row]);
    }

    public Object getRowObject(int row) {
        return getRow(row);
    }

    // Row operations on the wrapped EditableTableModel; indices are model indices.
    public void addRow(Vector row) {
        ((EditableTableModel) model).addRow(row);
    }

    public void appendRow(Vector row) {
        addRow(row);
    }

    public void setRow(Vector row, int index) {
        ((EditableTableModel) model).setRow(row, index);
    }

    public void replaceRow(Vector row, int index) {
        setRow(row, index);
    }

    public void updateRow(Vector row, int index) {
        setRow(row, index);
    }

    public void removeRow(int index) {
        ((EditableTableModel) model).removeRow(index);
    }

    public void deleteRecord(int index) {
        removeRow(index);
    }

    /**
     * renumberRows runs before the event is fired. The event also reaches this model's
     * tableChanged, which resets the sort.
     */
    public void fireDataChanged() {
        ((EditableTableModel) model).renumberRows();
        model.fireTableDataChanged();
    }

    public void reload() {
        fireDataChanged();
    }

    public void toggleSort(int column) {
        sortByColumn(column);
    }

    public void tableChanged(TableModelEvent e) {
        rebuildOrder();
    }

    /**
     * Exchange sort with O(n²) comparisons: each position is compared with every later one and
     * swapped when the later text is smaller, giving ascending string order. For example,
     * "b","a","10","9" becomes "10","9","a","b".
     */
    public void sortByColumn(int column) {
        int maxRow;
        int curRow;
        int lookRow;

        maxRow = model.getRowCount();
        for (curRow = 0; curRow < maxRow; curRow++) {
            for (lookRow = curRow + 1; lookRow < maxRow; lookRow++) {
                if (compareCells(rowOrder[curRow], rowOrder[lookRow], column) < 0) {
                    swapRows(curRow, lookRow);
                }
            }
        }

        fireTableStructureChanged();
    }

    public void swapRows(int rowA, int rowB) {
        int temp = rowOrder[rowA];
        rowOrder[rowA] = rowOrder[rowB];
        rowOrder[rowB] = temp;
    }

    public int compareCells(int rowA, int rowB, int column) {
        int result = 0;
        Object valueA = model.getValueAt(rowA, column);
        Object valueB = model.getValueAt(rowB, column);

        // B is compared to A, so a negative result means A's text is greater. Every cell in the
        // column must be non-null, or toString throws a NullPointerException.
        result = valueB.toString().compareTo(valueA.toString());
        if (result < 0) {
            result = -1;
        } else if (result > 0) {
            result = 1;
        }

        return result;
    }

    private void rebuildOrder() {
        int curRow;

        // Identity mapping: display row i shows model row i.
        rowOrder = new int[model.getRowCount()];

        for (curRow = 0; curRow < rowOrder.length; curRow++) {
            rowOrder[curRow] = curRow;
        }
    }
}
