package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Passes each table model event unchanged to LanguageFrame.onTableModelChanged, which handles all
 * model changes in one place.
 */
class MasterDataTableListener implements TableModelListener {

    final LanguageFrame owner;

    MasterDataTableListener(LanguageFrame frame) {
        owner = frame;
    }

    @Override
    public void tableChanged(TableModelEvent arg0) {
        owner.onTableModelChanged(arg0);
    }
}
