/*
 * Passes each table-model change of a CategoryPanel to the panel's static onTableChanged bridge,
 * which calls the private handler.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CategoryTableListener implements TableModelListener {
    final CategoryPanel panel;

    CategoryTableListener( CategoryPanel panel ) {
        this.panel = panel;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        CategoryPanel.onTableChanged( this.panel, event );
    }
}
