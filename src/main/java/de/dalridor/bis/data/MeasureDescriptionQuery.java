/*
 * Fetches the description text of one MASSNAHMEN row by its key. The constructor builds the
 * statement with one placeholder, which setMeasureKey fills before the query runs. An SQLException
 * while binding is logged rather than thrown.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MeasureDescriptionQuery extends SqlQuery
{
    /** Creates a new instance of MeasureDescriptionQuery */
    public MeasureDescriptionQuery()
    {
        setSelectClause("SELECT MASSNAHMEN_BESCHREIBUNG FROM MASSNAHMEN \n");
        setJoinClause("where massnahmen_key_massnahmen = ? ");
        buildAndPrepare();
    }
    
    
    public void setMeasureKey(int measureKey)
    {
        try
        {
            this.getStatement().setInt(1, measureKey);
        }
        catch(SQLException ex)
        {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
        }
    }

}
