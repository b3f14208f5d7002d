/*
 * Looks up the tb row for one date, selecting its date, briefing and comment columns. The
 * constructor builds the statement and binds a fixed default timestamp to its only placeholder.
 * setDate rebinds that placeholder before the query runs. SQL errors while binding are logged, not
 * thrown.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BriefingQuery extends SqlQuery
{
    public BriefingQuery()
    {
        super();
        
        setSelectClause("select tb.tb_datum, tb.tb_briefing, tb.tb_kommentar from tb ");
        setJoinClause("where tb.tb_datum = ? ");
        buildAndPrepare();

        try
        {
            getStatement().setTimestamp(1, Timestamp.valueOf("2006-04-09 00:00:00"));
        }
        catch(SQLException ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
        }
    }
    
    public void setDate(Timestamp tbDate)
    {
        try
        {
            getStatement().setTimestamp(1, tbDate);
        }
        catch(SQLException ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
        }
    }

}
