/*
 * Selects memos ordered by key. The no-argument constructor returns all of them, while the boolean
 * constructor can restrict them to categories flagged in memokat. Both constructors set their
 * clauses before calling buildAndPrepare.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class MemoQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of MemoQuery */
    public MemoQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT MEMOS_KEY_MEMOS, MEMOS_MEMOS, MEMOS_TEXT, MEMOS_MEMOKAT FROM MEMOS ");
        setOrderClause("order by MEMOS_KEY_MEMOS");
        buildAndPrepare();
    }
    
    /** Creates a new instance of MemoQuery */
    public MemoQuery(boolean todayOnly)
    {
        logger = Logger.getLogger(this.getClass().getName());
        
        // true joins memokat and filters on memokat_memo_des_tages = 1 through setJoinClause.
        // false gives the same query as the no-argument constructor.
        if(todayOnly)
        {
            setSelectClause("SELECT MEMOS_KEY_MEMOS, MEMOS_MEMOS, MEMOS_TEXT, MEMOS_MEMOKAT FROM MEMOS join memokat on memokat.memokat_memokat = memos.memos_memokat ");
            setJoinClause("where memokat.memokat_memo_des_tages = 1");
        }
        else
        {
            setSelectClause("SELECT MEMOS_KEY_MEMOS, MEMOS_MEMOS, MEMOS_TEXT, MEMOS_MEMOKAT FROM MEMOS ");
        }
        
        setOrderClause("order by MEMOS_KEY_MEMOS");
        
        buildAndPrepare();
    } 
}
