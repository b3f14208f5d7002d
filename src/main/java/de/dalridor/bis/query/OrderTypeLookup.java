/*
 * Lists ordertyp keys and names sorted by key. COLUMN_KEY and COLUMN_NAME match the two selected
 * columns at positions 0 and 1.
 */
package de.dalridor.bis.query;

public class OrderTypeLookup extends SqlQuery
{
    public static final int COLUMN_KEY = 0;
    public static final int COLUMN_NAME = 1;
    public static final int COLUMN_EXTRA = 2;

    public OrderTypeLookup()
    {
        super();

        setSelectClause("select ordertyp.ordertyp_key_ordertyp, ordertyp.ordertyp_bezeichnung from ordertyp ");
        setOrderClause("order by ordertyp.ordertyp_key_ordertyp");
        buildAndPrepare();
    }
}
