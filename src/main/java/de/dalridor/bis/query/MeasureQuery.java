/*
 * Selects measures with their status text and priority text. The query is built once in the
 * constructor through buildAndPrepare, with no order clause.
 */
package de.dalridor.bis.query;

public class MeasureQuery extends SqlQuery
{
    /** Creates a new instance of MeasureQuery */
    public MeasureQuery()
    {
        // The left joins keep measures whose status or priority key has no match, returning null
        // for MNSTATUS_MNSTATUS or Prioritaet_text instead of dropping the row.
        setSelectClause("SELECT MASSNAHMEN_KEY_MASSNAHMEN,  \n" +
        "MASSNAHMEN_BEZEICHNUNG,  \n" +
        "MASSNAHMEN_GESTARTET, MASSNAHMEN_FAELLIG,  \n" +
        "MASSNAHMEN_KEY_MNSTATUS, MNSTATUS_MNSTATUS, MASSNAHMEN_ERLEDIGT,  \n" +
        "MASSNAHMEN_STATUSPROZENT, MASSNAHMEN_KEY_PRIORITAET, Prioritaet_text, \n" +
        "MASSNAHMEN_EDITOR, MASSNAHMEN_EDITDAT, MASSNAHMEN_TIMESTAMP,  \n" +
        "MASSNAHMEN_ABGEHAKT  \n" +
        "FROM MASSNAHMEN  \n" +
        "left join mnstatus on mnstatus_key_mnstatus = massnahmen_key_mnstatus \n" +
        "left join prioritaet on prioritaet_key_prioritaet = massnahmen_key_prioritaet");
        buildAndPrepare();
    }    
}
