/*
 * Forwards every table model event to the owning frame's onTableChanged; the frame registers it on
 * its base data model.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeForwarder3 implements TableModelListener {
    final RatingCategoryFrame owner;

    TableChangeForwarder3(RatingCategoryFrame frame) {
        owner = frame;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        owner.onTableChanged(event);
    }
}
