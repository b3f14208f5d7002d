package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Calls setEditing(true) on the LanguageFrame when a selection change leaves a row selected; a
 * cleared selection, where getSelectedRow returns -1, is ignored.
 */
class MasterDataSelectionListener implements ListSelectionListener {

    final LanguageFrame owner;

    MasterDataSelectionListener(LanguageFrame frame) {
        owner = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent ev) {
        if (owner.table.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }
    }
}
