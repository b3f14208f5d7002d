/*
 * Loads a trading plan. The constructor prepares and runs a select limited to one row, the first
 * by TRADINGPLAN_DATUM order. loadAll then maps the rows into Document2 objects and closes the
 * query resources at the end.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.Document2;
import de.dalridor.bis.query.SqlQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TradingPlanQuery extends SqlQuery {
    private static Logger log;
    public TradingPlanQuery() {
        log = Logger.getLogger(this.getClass().getName());
        this.setSelectClause("select first 1 TRADINGPLAN_KEY_TRADINGPLAN, TRADINGPLAN_VERSION, TRADINGPLAN_BEZEICHNUNG, TRADINGPLAN_DATUM, TRADINGPLAN_DOKUMENT FROM TRADINGPLAN order by TRADINGPLAN_DATUM ");
        this.buildAndPrepare();
        this.executeQuery();

    }

    /**
     * Returns an empty list when no plan exists; on a SQLException the error is logged and the
     * plans read so far are returned.
     */
    public ArrayList loadAll() {
        ArrayList plans = new ArrayList();        
        try {
            ResultSet rs = this.getResultSet();
            while(rs.next()){
                Document2 plan = new Document2();
                // Column mapping is key to revision, version to summary, name to title, date to
                // createdAt and document blob to body; TradingPlanSaver writes the fields back
                // with the same mapping.
                plan.setRevision(rs.getInt("tradingplan_key_tradingplan"));
                plan.setSummary(rs.getString("tradingplan_version"));
                plan.setTitle(rs.getString("tradingplan_bezeichnung"));
                plan.setCreatedAt(rs.getTimestamp("tradingplan_datum"));
                plan.setBody(rs.getBlob("tradingplan_dokument"));
                plans.add(plan);
            }               
        } catch (SQLException ex) {
            Logger.getLogger(TradingPlanQuery.class.getName()).log(Level.SEVERE, null, ex);       
        }
        this.closeResources();
        return plans;
    }
}
