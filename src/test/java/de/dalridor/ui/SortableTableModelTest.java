/*
 * Drives SortableTableModel over two sources, a VectorTableModel and an array-backed model, and
 * checks that row edits and cell writes reach the source even after sorting.
 */
package de.dalridor.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Record tables: rows are added, replaced and deleted through the sortable wrapper by model
 * index (last column), and edits on a sorted view reach the shown row.
 */
public class SortableTableModelTest {

    private static Vector row(Object... cells) {
        return new Vector(Arrays.asList(cells));
    }

    @Test
    public void rowOperationsReachTheVectorModelAndRenumber() {
        Vector rows = new Vector();
        // The second column holds each row's position. After setRow puts d at row 0 and removeRow
        // drops a, the rows are d and c, and c's number falls from 2 to 1.
        SortableTableModel model = new SortableTableModel(new VectorTableModel(rows, row("Name", "Nr")));
        model.addRow(row("b", 0));
        model.addRow(row("a", 1));
        model.addRow(row("c", 2));
        model.setRow(row("d", 0), 0);
        model.removeRow(1);
        model.fireDataChanged();
        assertEquals(2, model.getRowCount());
        assertEquals("d", model.getValueAt(0, 0));
        assertEquals(1, model.getValueAt(1, 1));
        // Sorting by name puts c before d in the view.
        model.sortByColumn(0);
        assertEquals("c", ((Vector) model.getRow(0)).get(0));
        assertEquals("d", model.getValueAt(1, 0));
    }

    @Test
    public void setValueAtOnSortedViewWritesTheShownRow() {
        final Object[][] cells = {{"b"}, {"a"}};
        BaseTableModel source = new BaseTableModel() {
            public int getRowCount() { return cells.length; }
            public int getColumnCount() { return 1; }
            public Object getValueAt(int r, int c) { return cells[r][c]; }
            public void setValueAt(Object v, int r, int c) { cells[r][c] = v; }
        };
        SortableTableModel model = new SortableTableModel(source);
        model.sortByColumn(0);
        assertEquals("a", model.getValueAt(0, 0));
        // After sorting, view row 0 shows a, which sits at source row 1, so the write lands there
        // and source row 0 keeps b.
        model.setValueAt("x", 0, 0);
        assertEquals("x", cells[1][0]);
        assertEquals("b", cells[0][0]);
    }
}
