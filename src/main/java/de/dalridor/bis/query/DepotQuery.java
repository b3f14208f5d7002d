/*
 * Prepares an unfiltered select of every depot row with its name, comment, cash and further
 * columns, ordered by depot key.
 */
package de.dalridor.bis.query;

/**
 * Simple query for all depot data.
 *
 */
public class DepotQuery extends SqlQuery
{
    public DepotQuery()
    {

        String _query = "select depot.depot_key_depot, depot.depot_bezeichnung, depot.depot_kommentar, depot.depot_cash, " +
                        "depot.depot_nk_menge, depot.depot_nk_kurs, depot.depot_waer, depot.depot_leerverkauf " +
                        "from depot ";

        String _order = "order by depot.depot_key_depot ";

        setSelectClause(_query);
        setOrderClause(_order);

        buildAndPrepare();
    }
}
