package de.dalridor.bis.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the trade-type filter when its popup menu item is chosen.
 */
class DashBoardResetListener implements ActionListener {

    final FrmDashBoard board;

    DashBoardResetListener(FrmDashBoard board) {
        this.board = board;
    }

    /**
     * Swing delivers this on the event thread, so the board can open its dialog directly.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        board.openTradeTypeFilter(evt);
    }
}
