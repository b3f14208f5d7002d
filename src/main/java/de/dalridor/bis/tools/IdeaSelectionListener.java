/*
 * When the idea table's selection changes and a row is selected, loads that row into the owning
 * frame's edit fields; clearing the selection leaves the fields untouched.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IdeaSelectionListener implements ListSelectionListener {

    final IdeaDiaryFrame owner;

    IdeaSelectionListener(IdeaDiaryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if(owner.ideaTable.getSelectedRow() >= 0) owner.setEditing(true);
    }
}
