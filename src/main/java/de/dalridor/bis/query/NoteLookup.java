/*
 * Lists every note's key, title and date from NOTIZEN, sorted by title. Unlike NoteListQuery, it
 * does not select the document blob, and the constructor builds the statement.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class NoteLookup extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of NoteLookup */
    public NoteLookup()
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("SELECT NOTIZEN_KEY_NOTIZEN, \n" +
                        "       NOTIZEN_BEZEICHNUNG, \n" +
                        "       NOTIZEN_DATUM \n" +
                        "FROM NOTIZEN \n");
        setOrderClause("order by NOTIZEN_BEZEICHNUNG");
        
        buildAndPrepare();
    }

}
