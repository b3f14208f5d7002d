/*
 * Reads the SYSOPT settings at construction time: the constructor builds, executes and loads the
 * query. The getters then read the first loaded row by column position, 1 for the memo flag and 2
 * for the currency.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;
import de.dalridor.omUtil.OmUtil;

import java.util.Vector;
import java.util.logging.Logger;

public class SystemOptionsQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of SystemOptionsQuery */
    public SystemOptionsQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("SELECT SYSOPT_SPR, SYSOPT_MEMOS_ON_STARTUP, SYSOPT_WAER FROM SYSOPT ");
        buildAndPrepare();
        executeQuery();
        loadResults();
    }
    
    /**
     * Defaults to true when no row was loaded; otherwise converts the integer in column 1 with
     * OmUtil.intToBoolean.
     */
    public boolean isMemosOnStartup()
    {
        boolean bReturn = true;
        Vector vRows = getRows();
        
        if( vRows.size() > 0)
        {
            bReturn = OmUtil.intToBoolean(((Integer) ((Vector) vRows.get(0)).get(1)).intValue());
        }

        return bReturn;
    }
    
    /**
     * Falls back to EUR when there is no row, or when column 2 is not a String or is empty.
     */
    public String getCurrency()
    {
        String strReturn = "EUR";
        Vector vRows = getRows();
        
        if( vRows.size() > 0)
        {
            Vector vRow = (Vector) vRows.get(0);
            if( vRow.get(2) instanceof String)
            {
                String strValue = (String) vRow.get(2);
                if( strValue.length() > 0)
                {
                    strReturn = strValue;
                }
            }
        }
        return strReturn;
    }

}
