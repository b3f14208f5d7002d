/*
 * Forwards each menu action event unchanged to openEntryTimeframeFilter on the dashboard passed at
 * construction, and keeps no state besides that reference.
 */
package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EntryTimeframeListener implements ActionListener {

    final FrmDashBoard board;

    /**
     * Constructor
     *
     * @param board
     */
    EntryTimeframeListener(FrmDashBoard board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        board.openEntryTimeframeFilter(evt);
    }
}
