/*
 * Wraps a BaseTableModel and passes every table-model call straight to it, including listener
 * registration and the update hooks, so subclasses can override single calls such as row-index
 * mapping. Because listeners are registered on the wrapped model, their events come from that
 * model and not from this wrapper.
 */
package de.dalridor.ui;

import javax.swing.event.TableModelListener;

public class ForwardingTableModel extends BaseTableModel {
    protected BaseTableModel model;


    public ForwardingTableModel(BaseTableModel model) {
        super();

        // Null is rejected here because every method dereferences the wrapped model without a
        // check.
        if (model == null) {
            throw new IllegalArgumentException("Null-Models sind nicht zulässig!");
        }

        this.model = model;
    }


    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, row, column);
    }


    public void addTableModelListener(TableModelListener l) {
        model.addTableModelListener(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        model.removeTableModelListener(l);
    }

    public void updateItem(Object item) {
        model.updateItem(item);
    }

    public void updateRow(int row) {
        model.updateRow(row);
    }

    public void refresh() {
        model.refresh();
    }

    public void updateCell(Object value, int row) {
        model.updateCell(value, row);
    }
}
