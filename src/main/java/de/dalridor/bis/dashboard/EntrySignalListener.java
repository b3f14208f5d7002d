/*
 * Forwards each menu action event unchanged to openEntrySignalFilter on the dashboard passed at
 * construction, and keeps no other state than that reference.
 */
package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EntrySignalListener implements ActionListener {

    final FrmDashBoard board;

    /**
     * Constructor
     *
     * @param board
     */
    EntrySignalListener(FrmDashBoard board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        board.openEntrySignalFilter(evt);
    }
}
