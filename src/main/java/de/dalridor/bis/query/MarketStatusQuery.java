/*
 * Selects marktstatus key and text, ordered by the text column, with both clauses set before
 * buildAndPrepare. It also declares two public int constants valued 0 and 1.
 */
package de.dalridor.bis.query;

public class MarketStatusQuery extends SqlQuery
{
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;     
    
    /** Creates a new instance of MarketStatusQuery */
    public MarketStatusQuery()
    {
        setSelectClause("select marktstatus.marktstatus_key_marktstatus, marktstatus.marktstatus_marktstatus from marktstatus ");
        setOrderClause("order by marktstatus.marktstatus_marktstatus");
        
        buildAndPrepare();
    }    
}
