/*
 * Lists mentalstatus keys and texts sorted by text; COLUMN_KEY and COLUMN_TEXT give their
 * positions, 0 and 1, in the select list.
 */
package de.dalridor.bis.query;

public class MentalStatusLookup extends SqlQuery
{
    public static final int COLUMN_KEY = 0;
    public static final int COLUMN_TEXT = 1;
    
    public MentalStatusLookup()
    {
        super();
        setSelectClause("select mentalstatus.mentalstatus_key_mentalstatus, mentalstatus.mentalstatus_mentalstatus from mentalstatus ");
        setOrderClause("order by mentalstatus.mentalstatus_mentalstatus");
        buildAndPrepare();
    }

}
