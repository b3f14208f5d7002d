/*
 * Lists depot positions with their depot name and security name for export, filtered by an
 * optional depot and an optional date range. The constructor only loads the column labels and
 * stores the select and order clauses. The where clause is written, and the statement built and
 * bound, in placeholder, so placeholder must run before the query is used. getCache hands out the
 * label map that is built once per instance.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

// used for dbexport of depot positions
public class DepotpositionQuery extends SqlQuery
{
    // column labels, cached from the resource bundle
    private HashMap columnLabels2 = null;

    public DepotpositionQuery()
    {
        // Labels are read first, so a missing bundle or key fails the constructor before any
        // clause is set.
        loadColumnLabels();
        
        // The joins sit in the select clause, which leaves the join clause slot free for the where
        // clause that placeholder writes.
        String _query = "SELECT depotpos.depotpos_key_depot, \n"+
                        "       depot.depot_bezeichnung, \n"+
                        "       depotpos.depotpos_key_depotpos, \n"+
                        "       depotpos.depotpos_isin, \n"+ 
                        "       wertpapiere_bezeichnung, \n"+
                        "       depotpos.depotpos_bestand, \n"+
                        "       depotpos.depotpos_anzahl, \n"+                        
                        "       depotpos.depotpos_kurs, \n"+
                        "       depotpos.depotpos_datum \n"+ 
                        "FROM depotpos  \n"+
                        "  JOIN depot ON depotpos_key_depot = depot_key_depot  \n"+
                        "  JOIN wertpapiere ON wertpapiere_isin = depotpos_isin \n";
  
        String _order = "order by depotpos.depotpos_key_depot, depotpos.depotpos_key_depotpos, depotpos.depotpos_isin ";
                        
        setSelectClause(_query);                
        setOrderClause(_order);    
    }

    /**
     * Fills the map from the DbExportOffPos bundle, keyed by the upper-case column names of the
     * select; getString throws MissingResourceException for an absent key, so every key listed
     * here must exist in the bundle.
     */
    private void loadColumnLabels()
    {
        columnLabels2 = new HashMap();
        
        columnLabels2.put("DEPOTPOS_KEY_DEPOT", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_KEY_DEPOT"));
        columnLabels2.put("DEPOT_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOT_BEZEICHNUNG"));
        columnLabels2.put("DEPOTPOS_KEY_DEPOTPOS", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_KEY_DEPOTPOS"));
        columnLabels2.put("DEPOTPOS_ISIN", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_ISIN"));
        columnLabels2.put("WERTPAPIERE_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("WERTPAPIERE_BEZEICHNUNG"));
        columnLabels2.put("DEPOTPOS_BESTAND", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_BESTAND"));
        columnLabels2.put("DEPOTPOS_ANZAHL", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_ANZAHL"));
        columnLabels2.put("DEPOTPOS_KURS", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_KURS"));
        columnLabels2.put("DEPOTPOS_DATUM", ResourceBundle.getBundle("de/dalridor/language/DbExportOffPos").getString("DEPOTPOS_DATUM"));
    }

    @Override
    public void placeholder(Integer depotNo, Timestamp from, Timestamp to)
    {
        boolean placeholder_depotno = false;
        boolean placeholder_datefromto = false;
        
        // Positions whose bestand is 0 are always filtered out, so the where clause is never empty
        // even with no other filter.
        StringBuilder where = new StringBuilder();
        where.append("where depotpos.depotpos_bestand != 0 \n ");
  
        // get depot
        if (depotNo instanceof Integer)
        {
            where.append(" and depotpos_key_depot = ?");
            // A null depotNo fails instanceof, so null means no depot filter and no parameter for
            // it.
            placeholder_depotno = true;
        }
                
        // get period of time
        if (from instanceof Timestamp && to instanceof Timestamp)
        {
            where.append(" and (depotpos_datum >= ? and depotpos_datum <= ?) ");
            // Both bounds are inclusive; a null bound is left out of the clause, and with both
            // null there is no date filter.
            placeholder_datefromto = true;
        }
        else if (from instanceof Timestamp && !(to instanceof Timestamp))
        {
            where.append(" and depotpos_datum >= ? ");
            placeholder_datefromto = true;
        }
        else if (!(from instanceof Timestamp) && to instanceof Timestamp)
        {
            where.append(" and depotpos_datum <= ? ");
            placeholder_datefromto = true;
        }
        
        // The where text goes into the join clause and the statement is rebuilt, so each call
        // replaces the previous filter.
        setJoinClause(where.toString());
        buildAndPrepare();
        
        try
        {
            // bind parameters
            if (placeholder_depotno)
            {
                // With a depot filter the depot takes index 1 and the dates shift to 2 and 3.
                // Example: depotNo 5, from set, to null gives "and depotpos_key_depot = ? and
                // depotpos_datum >= ?", binding 1 to 5 and 2 to from.
                getStatement().setInt(1, depotNo.intValue());
                if (from instanceof Timestamp && to instanceof Timestamp)
                {
                    getStatement().setTimestamp(2, from); 
                    getStatement().setTimestamp(3, to); 
                }
                else if (from instanceof Timestamp && !(to instanceof Timestamp))
                {
                    getStatement().setTimestamp(2, from);    
                }
                else if (!(from instanceof Timestamp) && to instanceof Timestamp)
                {
                    getStatement().setTimestamp(2, to);      
                }
            }
            else
            {
                // Without a depot filter the dates start at index 1; with from and to both null
                // nothing is bound.
                if (from instanceof Timestamp && to instanceof Timestamp)
                {
                    getStatement().setTimestamp(1, from);  
                    getStatement().setTimestamp(2, to);             
                }
                else if (from instanceof Timestamp && !(to instanceof Timestamp))
                {
                    getStatement().setTimestamp(1, from);      
                }
                else if (!(from instanceof Timestamp) && to instanceof Timestamp)
                {
                    getStatement().setTimestamp(1, to);
                }
            }

        }
        catch (SQLException ex)
        {
            // Binding errors are logged, not thrown, so the caller keeps a statement whose
            // parameters may be only partly bound.
            Logger.getLogger(DepotpositionQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Returns the label map itself, not a copy, so changes made by the caller show up in later
     * calls.
     */
    @Override
    public HashMap getCache()
    {
         return columnLabels2;
    }

}
