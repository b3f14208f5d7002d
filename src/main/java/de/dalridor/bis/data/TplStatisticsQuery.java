/*
 * Runs the tpl_statistik database function over a from/to timestamp range with an optional
 * criteria string. The no-argument constructor binds the current time to both bounds and executes
 * at once, while the three-argument constructor only prepares and binds its parameters.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TplStatisticsQuery extends SqlQuery
{
    /** Creates a new instance of TplStatisticsQuery */
    public TplStatisticsQuery()
    {
        super();

        setSelectClause("select * from tpl_statistik ( ?, ?, null ) ");
        buildAndPrepare();
        
        try
        {
            getStatement().setTimestamp(1, manager.getCurrentTimestamp());
            getStatement().setTimestamp(2, manager.getCurrentTimestamp());
        }
        catch(SQLException ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
        
        executeQuery();
    }
    
    public TplStatisticsQuery(String strCriteria, Timestamp dtFrom, Timestamp dtTo)
    {
        super();

        // instanceof is false for null, so a missing upper bound defaults to now; if both are
        // null, both stay null.
        if( dtFrom instanceof Timestamp && !(dtTo instanceof Timestamp))
        {
            dtTo = manager.getCurrentTimestamp();
        }
        else if( !(dtFrom instanceof Timestamp) && dtTo instanceof Timestamp)
        {
            dtFrom = manager.getCurrentTimestamp();
            // One millisecond past the epoch leaves the range effectively unbounded below.
            dtFrom.setTime(1);
        }

        setSelectClause("select * from tpl_statistik ( ?, ?, ? )");
        buildAndPrepare();
        setFromDate(dtFrom);
        setToDate(dtTo);
        setStringParameter(3, strCriteria);
    }
    
    public void setFromDate(Timestamp dtFrom)
    {
        // Parameter positions 1 and 2 match the placeholder order in the select clause.
        setTimestampParameter(1, dtFrom);
    }
    
    public void setToDate(Timestamp dtTo)
    {
        setTimestampParameter(2, dtTo);
    }

}
