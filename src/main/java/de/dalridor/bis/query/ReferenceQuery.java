/*
 * Reads REFERENZEN rows filtered by one key and maps each row into a Measurement. The constructor
 * fixes whether the filter is the transaction key or the depot position key. Callers bind that key
 * with bindKey and then call loadReferences, which reads the rows and closes the query's
 * resources.
 */
package de.dalridor.bis.query;

import de.dalridor.bis.dbo.Measurement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReferenceQuery extends SqlQuery {
    
    public static final int BY_TRANSACTIONS = 0;
    public static final int BY_DEPOTPOS = 1;
    
    public ReferenceQuery(int target) {
        super();
        StringBuilder qry = new StringBuilder();
        qry.append("SELECT REFERENZEN_KEY_DEPOTPOS, \n");
        qry.append("       REFERENZEN_KEY_DEPOT, \n");
        qry.append("       REFERENZEN_TRANSACTIONS, \n");
        qry.append("       REFERENZEN_ANZAHL, \n");
        qry.append("       REFERENZEN_EDITOR, \n");
        qry.append("       REFERENZEN_EDITDAT, \n");
        qry.append("       REFERENZEN_TIMESTAMP \n");
        qry.append("FROM REFERENZEN");
        
        // Only the value BY_TRANSACTIONS selects the transaction filter; any other int, not just
        // BY_DEPOTPOS, filters by depot position.
        if (target == BY_TRANSACTIONS) {
            setJoinClause("where REFERENZEN_TRANSACTIONS = ? ");            
        } else {
            setJoinClause("where REFERENZEN_KEY_DEPOTPOS = ? ");
        }
        setSelectClause(qry.toString());
        // Preparing happens after both clauses are set, so the single placeholder exists before
        // bindKey binds it to position 1.
        buildAndPrepare();
    }
    
    public void bindKey(int key) {
        setIntParameter(1, key);
    }
    
    public ArrayList loadReferences() {
        ArrayList result = new ArrayList();
        
        try {
            ResultSet rs = getResultSet();
            while (rs.next()) {
                // Each REFERENZEN column is copied into a Measurement field in select order, from
                // the depot position key through the timestamp.
                Measurement m = new Measurement();
                m.setRowCount(rs.getInt("REFERENZEN_KEY_DEPOTPOS"));
                m.setColumnCount(rs.getInt("REFERENZEN_KEY_DEPOT"));
                m.setRank(rs.getInt("REFERENZEN_TRANSACTIONS"));
                m.setWeight(rs.getDouble("REFERENZEN_ANZAHL"));
                m.setCount(rs.getInt("REFERENZEN_EDITOR"));
                m.setStartDate(rs.getTimestamp("REFERENZEN_EDITDAT"));
                m.setEndDate(rs.getTimestamp("REFERENZEN_TIMESTAMP"));
                result.add(m);
            }
        } catch (SQLException ex) {
            // The error is logged, and the list keeps the rows read before the failure.
            Logger.getLogger(ReferenceQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs whether or not reading failed, so the result set is released on both paths.
        closeResources();
        
        return result;
    }
}
