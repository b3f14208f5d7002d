/*
 * Relays every change of the unsorted idea table model to the owning IdeaDiaryFrame's
 * onTableChanged method.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class IdeaTableModelListener implements TableModelListener {

	
    final IdeaDiaryFrame owner;

    IdeaTableModelListener(IdeaDiaryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        owner.onTableChanged(e);
    }
}
