/*
 * Loads the highest version row, ordering by the main number and three sub numbers, each
 * descending, and keeping only the first row. The constructor builds, executes and loads it.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

public class VersionQuery extends SqlQuery
{
    /**
     * Version uebers gesamte Programm laden
     */
    public VersionQuery()
    {
        super();
        
        setSelectClause("select first 1 version_main_number, version_sub1_number, version_sub2_number, version_sub3_number, version_timestamp from version " +
                "order by version_main_number desc, version_sub1_number desc, version_sub2_number desc, version_sub3_number desc");
        buildAndPrepare();
        executeQuery();
        loadResults();
    }
}
