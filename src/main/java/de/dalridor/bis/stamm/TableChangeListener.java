package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * This class is instantiated to respond to changes in the VectorTableModel which is the underlying model of a SortableTableModel
 * which in turn is tied to the JTable of this EditPanel.
 */
class TableChangeListener implements TableModelListener {
    /**
     * Forwards every table model event to the panel.
     */
    final ExchangeRatePanel panel;

    TableChangeListener(ExchangeRatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void tableChanged(final TableModelEvent e) {
        panel.onTableChanged(e);
    }
}
