/*
 * Forwards each menu action event unchanged to openEntryOrderTypeFilter on the dashboard passed at
 * construction, and keeps no state besides that reference.
 */
package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EntryOrderTypeListener implements ActionListener {

    final FrmDashBoard board;

    /**
     * Constructor
     *
     * @param board
     */
    EntryOrderTypeListener(FrmDashBoard board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        board.openEntryOrderTypeFilter(evt);
    }
}
