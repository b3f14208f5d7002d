/*
 * Renders wrapped text in a cell and makes each row as tall as its tallest wrapped cell. For each
 * cell it copies colors, border, font and text from a plain DefaultTableCellRenderer and lays the
 * text out at the column's width. The measured height is stored per table, row and column. The row
 * height is then the maximum stored for that row across every column whose TableColumn has a
 * MultiLineCellRenderer as its renderer. A row therefore settles only after all of its multi-line
 * cells have been painted at least once.
 */
package de.dalridor.bis.render;

import java.awt.Component;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Zeigt einen mehrzeiligen Text in einer 
 * Tabellenzelle an. Der Text wird automatisch
 * umgebrochen, wenn er zu lang wird, und die
 * Zeilenhöhe wird an die höchste Zelle angepasst.
 */
public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {
    /**
     * Supplies the selection and focus colors, border, font and string form of the value, so this
     * text area looks like an ordinary cell.
     */
    private final DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
    // table -> row -> column -> preferred cell height
    private final Map rowHeights = new HashMap();

    public MultiLineCellRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                   boolean hasFocus, int row, int column) {
        defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setForeground(defaultRenderer.getForeground());
        setBackground(defaultRenderer.getBackground());
        setBorder(defaultRenderer.getBorder());        
        setFont(defaultRenderer.getFont());
        setText(defaultRenderer.getText());
        // The fixed width makes the text area wrap at the column's edge, and the large height
        // keeps the height from cutting the text, so getPreferredSize reports the height the
        // wrapped text needs.
        setSize(table.getColumnModel().getColumn(column).getWidth(), 100000);
        storeRowHeight(table, row, column, (int) getPreferredSize().getHeight());
        // compute the row height over all multi-line columns of this row
        final int rowHeight = computeRowHeight(table, row);
        // Setting the row height only when it changes matters because setRowHeight makes the table
        // lay out and repaint again, which would call this renderer again.
        if (rowHeight != table.getRowHeight(row)) {
            // applies the height if it differs from the current row height
            table.setRowHeight(row, rowHeight);
        }
        return this;
    }

    /**
     * Creates the inner maps on first use. A second call for the same cell overwrites its earlier
     * height, so each cell keeps only its latest measurement.
     */
    private void storeRowHeight(JTable table, int row, int column, int height) {
        Map columnsInRow = (Map) rowHeights.get(table);
        if (columnsInRow == null) {
            rowHeights.put(table, columnsInRow = new HashMap());
        }
        Map columnHeights = (Map) columnsInRow.get(new Integer(row));
        if (columnHeights == null) {
            columnsInRow.put(new Integer(row), columnHeights = new HashMap());
        }
        columnHeights.put(new Integer(column), new Integer(height));
    }

    /**
     * Columns that rely on a class-based default renderer return null from getCellRenderer and are
     * skipped. For example, stored heights of 16 and 48 in two multi-line columns give 48.
     */
    private int computeRowHeight(JTable table, int row) {
        int computedHeight = 0;
        for (Enumeration e = table.getColumnModel().getColumns(); e.hasMoreElements();) {
            final TableColumn tc = (TableColumn) e.nextElement();
            final TableCellRenderer tcr = tc.getCellRenderer();            
            if (tcr instanceof MultiLineCellRenderer) {
                computedHeight = Math.max(computedHeight, ((MultiLineCellRenderer) tcr).maxRowHeight(table, row));
            }
        }
        return computedHeight;
    }

    /**
     * Returns 0 when this instance has measured nothing for the table or row, so such a column
     * never raises the row height.
     */
    private int maxRowHeight(JTable table, int row) {
        int h = 0;
        
        final Map columnsInRow = (Map) rowHeights.get(table);
        if (columnsInRow == null) {
          return h;
        }
        final Map columnHeights = (Map) columnsInRow.get(new Integer(row));
        if (columnHeights == null) {
          return h;
        }
        
        for (Map.Entry e : (Set<Map.Entry>) columnHeights.entrySet()) {
          h = Math.max(h, ((Integer) e.getValue()).intValue());
        }
        
        return h;
    }
}
