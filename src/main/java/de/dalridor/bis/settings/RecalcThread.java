/*
 * Runs a two-step recalculation in the database on its own thread and reports the outcome on the
 * Swing event thread. The stored procedure calctpl runs with three ids or three nulls, and
 * Z_CRV_AKTUALISIERUNG runs only when the first call returns 1. Only a final result of 1 counts as
 * success.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.query.SqlCommand;

import java.util.HashMap;

import javax.swing.SwingUtilities;

public class RecalcThread extends Thread {

    private final Integer depotId;
    private final Integer depotPosId;
    private final Integer transactionsId;

    /**
     * With no ids, calctpl receives nulls for all three parameters.
     */
    public RecalcThread() {
        this.depotId = null;
        this.depotPosId = null;
        this.transactionsId = null;
    }

    /**
     * Reads the three ids under fixed keys; a null map, for which instanceof is false, leaves all
     * three null.
     */
    public RecalcThread(HashMap ids) {
        if (ids instanceof HashMap) {
            this.depotId = (Integer) ids.get("TPL_KEY_DEPOT");
            this.depotPosId = (Integer) ids.get("TPL_KEY_DEPOTPOS");
            this.transactionsId = (Integer) ids.get("TPL_KEY_TRANSACTIONS");

        } else {
            this.depotId = null;
            this.depotPosId = null;
            this.transactionsId = null;
        }
    }

    @Override
    public void run() {
        SqlCommand command = new SqlCommand();
        command.setProcedureName("calctpl");
        command.setParameterList(formatIds());
        command.buildSql("SP");
        int result = command.queryKey();

        if (result == 1) {
            command.setProcedureName("Z_CRV_AKTUALISIERUNG");
            command.setParameterList("");
            command.buildSql("SP");
            result = command.queryKey();
            command.closeStatement();
        }

        if (result == 1) {
            // The dialogs are queued with invokeLater because this code runs on a worker thread
            // and Swing components belong on the event thread.
            SwingUtilities.invokeLater(new RecalcSuccessNotifier(this));
        } else {
            SwingUtilities.invokeLater(new RecalcErrorNotifier(this));
        }
    }

    /**
     * Orders the ids as position, depot, transactions, so depot 3, position 7 and transactions 12
     * give "7,3,12"; if any one is null, all three are sent as null.
     */
    private String formatIds() {
        String ids = "";

        if ((depotPosId instanceof Integer) && (depotId instanceof Integer) && (transactionsId instanceof Integer)) {
            ids = depotPosId.toString() + "," + depotId.toString() + "," + transactionsId.toString();
        } else {
            ids = "null, null, null";
        }

        return ids;
    }
}
