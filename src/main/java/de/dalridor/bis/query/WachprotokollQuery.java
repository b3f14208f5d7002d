/*
 * Selects the WACHPROT entries of one calendar day, matched by extracting year, month and day,
 * ordered by time. The constructor binds today's date and runs the query at once. setYear,
 * setMonth and setDay replace parameters 1, 2 and 3.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WachprotokollQuery extends SqlQuery
{
    private static Logger logger;
    
    public WachprotokollQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT WACHPROT_DATUM, WACHPROT_KEY_WACHTYPE, WACHPROT_SIGNAL, "+
                        "WACHPROT_AUSGEFUEHRT, WACHPROT_TEXT, WACHPROT_GEFUEHLE, WACHPROT_GEDANKEN "+
                        "FROM WACHPROT ";
        
        String _join  = "where (extract (year from WACHPROT_DATUM) = ? "+
                        "and extract (month from WACHPROT_DATUM) = ? "+
                        "and extract (day from WACHPROT_DATUM) = ? ) ";
                        
        String _order  = "order by WACHPROT_DATUM ";                
     
        setSelectClause(_query);
        setJoinClause(_join);
        setOrderClause(_order);
                     
        buildAndPrepare();
        
        try
        {
            // Calendar.MONTH is zero-based while SQL extract gives 1 to 12, hence the +1: March
            // yields 2 and binds 3.
            java.util.Calendar cal = new java.util.GregorianCalendar();
            this.getStatement().setInt(1, cal.get(java.util.Calendar.YEAR));
            this.getStatement().setInt(2, cal.get(java.util.Calendar.MONTH)+1);
            this.getStatement().setInt(3, cal.get(java.util.Calendar.DAY_OF_MONTH));
        }
        catch (SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
        // Runs even when binding failed, because the SQLException is only logged.
        this.executeQuery();
        
    }

    public void setYear(int year)
    {
        this.setIntParameter(1, year);
    }

    /**
     * Takes the month as 1 to 12, as SQL extract compares it, not the zero-based Calendar value.
     */
    public void setMonth(int month)
    {
        this.setIntParameter(2, month);
    }

    public void setDay(int day)
    {
        this.setIntParameter(3, day);
    }    
}
