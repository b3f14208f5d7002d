/*
 * Stores a select of TERMIN rows within a timestamp window, with land, relevanz, termwert and
 * termwirk texts added through left joins, ordered by timestamp. The constructor only sets the
 * three clauses. Unlike most queries here, it neither calls buildAndPrepare nor binds the two
 * timestamp parameters.
 */
package de.dalridor.bis.query;

/**
 * Parameterised query for table TERMIN.
 *
 *
 */
public class TerminQuery extends SqlQuery
{
    public TerminQuery()
    {
        // Left joins keep a termin whose key has no match; the joined text column is then null.
        String select = "SELECT TERMIN_KEY_TERMIN,  \n" +
                        "       TERMIN_TIMESTAMP,  \n" +
                        "       TERMIN_BEZEICHNUNG,  \n" +
                        "       TERMIN_KEY_LAND,  \n" +
                        "       TERMIN_KEY_RELEVANZ,  \n" +
                        "       TERMIN_KEY_TERMWERT,  \n" +
                        "       TERMIN_KEY_TERMWIRK,  \n" +
                        "       TERMIN_ALARM,  \n" +
                        "       TERMIN_ERINNERUNG,  \n" +
                        "       TERMIN_ERINNERUNG_VALUE,  \n" +
                        "       TERMIN_ERINNERUNG_KEY_EINHEITEN,  \n" +
                        "       TERMIN_ERINNERUNG_TIMESTAMP,  \n" +
                        "       TERMIN_COUNTDOWN,  \n" +
                        "       TERMIN_COUNTDOWN_VALUE,  \n" +
                        "       TERMIN_COUNTDOWN_KEY_EINHEITEN,  \n" +
                        "       TERMIN_COUNTDOWN_TIMESTAMP, \n" +
                        "       LAND_ISO_ALPHA2, \n" +
                        "       RELEVANZ_BEZEICHNUNG, \n" +
                        "       TERMWERT_TEXT, \n" +
                        "       TERMWIRK_TEXT \n" +
                        "FROM TERMIN  \n" +
                        "left join land on land_key_land = termin_key_land \n" +
                        "left join relevanz on relevanz_key_relevanz = termin_key_relevanz \n" +
                        "left join termwert on termwert_key_termwert = termin_key_termwert \n" +
                        "left join termwirk on termwirk_key_termwirk = termin_key_termwirk";
        // Both bounds are inclusive, so a termin exactly at either timestamp is included;
        // parameter 1 is the lower bound and parameter 2 the upper bound.
        String where  = "where TERMIN.TERMIN_TIMESTAMP >= ? and TERMIN.TERMIN_TIMESTAMP <= ? ";

        String order  = "order by TERMIN.TERMIN_TIMESTAMP ";

        setSelectClause(select);
        setJoinClause(where);
        setOrderClause(order);
    }
}
