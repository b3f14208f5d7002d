package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the instrument-type filter when its popup menu item is chosen.
 */
class DashBoardRefreshListener implements ActionListener {

    final FrmDashBoard board;

    DashBoardRefreshListener(FrmDashBoard board) {
        this.board = board;
    }

    /**
     * Swing delivers this on the event thread, so the board can open its dialog directly.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        board.openInstrumentTypeFilter(evt);
    }
}
