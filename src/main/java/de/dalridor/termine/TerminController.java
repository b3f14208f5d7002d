/*
 * Runs one database query when constructed. A TerminQuery is given a where clause with three
 * timestamp placeholders, then prepared, bound to the current time, executed, read into row maps
 * and closed. The steps run in a fixed order inside the constructor, and main only creates an
 * instance, so starting the class runs the query exactly once.
 */
package de.dalridor.termine;

import de.dalridor.bis.query.TerminQuery;
import de.dalridor.bis.settings.AppConfig2;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TerminController {
    
    public TerminController() {
        
        runQuery();
        
    }
    
    private void runQuery() {
        
        String whereClause;
        
        // Each of the three placeholders is bound below from its own getCurrentTimestamp() call.
        whereClause = "where TERMIN.TERMIN_TIMESTAMP >= ? or TERMIN_ERINNERUNG_TIMESTAMP >= ? or TERMIN_COUNTDOWN_TIMESTAMP >= ?";
        
        TerminQuery tq = new TerminQuery();
        tq.setJoinClause(whereClause);
        
        tq.buildAndPrepare();
        try {
            tq.getStatement().setTimestamp(1, AppConfig2.getInstance().getCurrentTimestamp());
            tq.getStatement().setTimestamp(2, AppConfig2.getInstance().getCurrentTimestamp());
            tq.getStatement().setTimestamp(3, AppConfig2.getInstance().getCurrentTimestamp());
        } catch (SQLException ex) {
            // A failed binding is only logged, and execution still goes on to executeQuery below.
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
        }
        tq.executeQuery();
        tq.loadResults();
        tq.getRowMaps();
        tq.closeResources();
        
        int debug = 0;
        
    }
    
    public static void main(String[] args) {
        
        new TerminController();
        
    }
    
}
