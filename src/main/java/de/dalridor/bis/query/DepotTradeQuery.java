/*
 * Builds a trade query over TPL, joined to the depot position, the instrument and the depot, for
 * one ISIN whose exit date falls in an inclusive range. Rows are ordered by depot key, then exit
 * date. Callers bind the range through setDateRange and the ISIN through setIsin.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Select the trades of one instrument whose exit date lies within a date range
 */
public class DepotTradeQuery extends SqlQuery {

    /**
     * Defaults to filling TPL_ANZAHL with each trade's stored quantity.
     */
    public DepotTradeQuery() {
        this(true);
    }

    public DepotTradeQuery(boolean fill) {
        super();
        StringBuffer query = new StringBuffer();
        // With fill false, every row reports a constant 1.0 under the same TPL_ANZAHL alias, so
        // code that reads the column by name still works. A trade of 50 units then reads as 1.0.
        String arg = fill ? "TPL_ANZAHL" : "1.0 as TPL_ANZAHL";
        query.append("SELECT TPL_KEY_DEPOT, TPL_KEY_DEPOTPOS, TPL_KEY_TRANSACTIONS, TPL_TRADE_TYPE, ");
        query.append("depotpos.depotpos_isin, ");
        query.append(arg).append(",");
        query.append("TPL_ERG_STANDARDWAEHR, TPL_EKDATUM, TPL_EKGEBUEHREN, ");
        query.append("TPL_EKKURS, TPL_VKDATUM, TPL_VKGEBUEHREN, TPL_VKKURS, TPL_ERGEBNIS, TPL_WAER, TPL_ENTRYDATUM, TPL_EXITDATUM, TPL_EDITOR, TPL_EDITDAT, ");
        query.append("TPL_TIMESTAMP, depot_bezeichnung, wertpapiere.wertpapiere_bezeichnung, wertpapiere.wertpapiere_punktpipauswstelle ");
        query.append("FROM TPL ");
        query.append("join depotpos on depotpos.depotpos_key_depot = tpl_key_depot ");
        query.append("and depotpos.depotpos_key_depotpos = tpl_key_depotpos ");
        query.append("join wertpapiere on wertpapiere.wertpapiere_isin = depotpos.depotpos_isin ");
        query.append("join depot on depot.depot_key_depot = tpl.tpl_key_depot ");
        // The placeholders are positional: 1 and 2 are the lower and upper exit dates, and 3 is
        // the ISIN. setDateRange and setIsin depend on this order.
        query.append("where TPL_EXITDATUM >= ? and ");
        query.append("TPL_EXITDATUM <= ? and ");
        query.append("depotpos.depotpos_isin = ? ");
        query.append("order by tpl_key_depot, tpl_exitdatum ");
        setSelectClause(query.toString());
    }
    
    public void setDateRange(Timestamp start, Timestamp end) {
        try {
            getStatement().setTimestamp(1, start);
            getStatement().setTimestamp(2, end);
        } catch (SQLException ex) {
            // The SQLException is logged and not rethrown, so the caller gets no signal that a
            // parameter stayed unbound.
            Logger.getLogger(DepotTradeQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public void setIsin(String isin) {
        try {
            getStatement().setString(3, isin);
        } catch (SQLException ex) {
            Logger.getLogger(DepotTradeQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
