/*
 * Passes each change event of the panel's unsorted VectorTableModel to
 * StrategyPlanPanel.onTableChanged; the panel registers it in its constructor.
 */
package de.dalridor.bis.plan;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeForwarder implements TableModelListener {
    
    final StrategyPlanPanel planPanel;

    TableChangeForwarder(StrategyPlanPanel panel) {
        planPanel = panel;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        
        planPanel.onTableChanged(e);
    }

}
