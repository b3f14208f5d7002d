/*
 * Fetches the STRATEGIE row with a given key and wraps its key and text blob in Attachment
 * objects. The constructor builds the statement with one placeholder, setStrategyKey binds it, and
 * getStrategies reads the result.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.Attachment;
import de.dalridor.bis.query.SqlQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StrategyListQuery extends SqlQuery
{
    /** Creates a new instance of StrategyListQuery */
    public StrategyListQuery()
    {
        setSelectClause("SELECT strategie_key_strategie, STRATEGIE_TEXT FROM STRATEGIE \n");
        setJoinClause("where strategie_key_strategie = ? ");
        buildAndPrepare();
    }
    
    
    public void setStrategyKey(int strategyKey)
    {
        try
        {
            this.getStatement().setInt(1, strategyKey);
        }
        catch(SQLException ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
        }
    }
    
    
    /**
     * Each row becomes an Attachment holding the key as an Integer and the strategie_text blob as
     * content. If an SQLException stops the loop, the entries read so far are returned;
     * closeResources runs in either case.
     */
    public ArrayList getStrategies()
    {
        ArrayList strategies = new ArrayList();
        try
        {
            ResultSet result = this.getResultSet();
            while( result.next())
            {
                Attachment strategy = new Attachment();
                strategy.setSequenceNo(Integer.valueOf(result.getInt("strategie_key_strategie")));
                strategy.setContent( result.getBlob("strategie_text"));
                strategies.add( strategy);
            }
        }
        catch(SQLException ex)
        {
            Logger.getLogger(NoteListQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
        closeResources();
        return strategies;
    }

}
