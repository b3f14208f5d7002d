/*
 * Selects the REFERENZEN rows of one depot position, highest transactions value first, and runs
 * the query inside the constructor with both keys bound.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Query for the references of a depot position.
 *
 *
 */
public class ReferenzenQuery extends SqlQuery
{
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;
    

    public ReferenzenQuery(int depotkey, int depotposkey)
    {

        // The where and order parts live inside the select clause, so no join or order clause is
        // set.
        String _query = "select " +
                        "referenzen_transactions, referenzen_key_depot, referenzen_key_depotpos " +
                        "from REFERENZEN " +
                        "where referenzen_key_depot = ? and referenzen_key_depotpos = ? " +
                        "order by referenzen_transactions desc";

        setSelectClause(_query);
        buildAndPrepare();

            try
            {
                getStatement().setInt(1, depotkey);
                getStatement().setInt(2, depotposkey);
            }
            catch (SQLException ex)
            {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Uncaught sql-exception", ex);
            }

            // Executes even if binding failed, since the SQLException above is only logged.
            executeQuery();
        
    }
}
