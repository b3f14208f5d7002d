/*
 * Writes a Document2 trading plan to TRADINGPLAN, choosing update or insert by its revision, and
 * returns the number of rows changed.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.Document2;
import de.dalridor.bis.query.SqlCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TradingPlanSaver extends SqlCommand {

    /**
     * Speichert oder aktualisiert den übergebenen Trading-Plan
     * @param plan (de.dalridor.bis.dbo.Document2) der Trading plan
     * @return (int) Anzahl der veränderten Datensätze
     */
    public int save(Document2 plan){
        // Stays 0 when there is no connection or the statement fails, so callers see 0 in both
        // cases.
        int dataCount = 0;
        Connection con = this.getConnection();
        // instanceof is false for null, so a missing connection skips all work.
        if(con instanceof Connection){
            StringBuilder sb = new StringBuilder();
            // A revision above 0 marks an existing row; 0 or a negative value means a new plan.
            boolean update = plan.getRevision()>0;
            if(update){
                sb.append("update tradingplan ");
                // The key column is set to its own value, since parameters 1 and 6 both receive
                // the revision.
                sb.append("set tradingplan_key_tradingplan = ?, ");
                sb.append("tradingplan_version = ?, ");
                sb.append("tradingplan_bezeichnung = ?, ");
                sb.append("tradingplan_datum = ?, ");
                sb.append("tradingplan_dokument = ? ");
                sb.append("where tradingplan_key_tradingplan = ?");
            } else {
                // New plans always get key 1, and the caller's object is changed to match: a plan
                // with revision 0 is inserted with key 1 and afterwards reports revision 1.
                plan.setRevision(1);
                sb.append("INSERT INTO TRADINGPLAN ");
                sb.append("(TRADINGPLAN_KEY_TRADINGPLAN, TRADINGPLAN_VERSION, TRADINGPLAN_BEZEICHNUNG, TRADINGPLAN_DATUM, TRADINGPLAN_DOKUMENT) ");
                sb.append("VALUES (?, ?, ?, ?, ?)");
            }
            try {
                PreparedStatement ps = con.prepareStatement(sb.toString());
                // Parameters 1 to 5 have the same positions in both statements; only the update
                // has a sixth, the key in the where clause.
                ps.setInt(1, plan.getRevision());
                ps.setString(2, plan.getSummary());
                ps.setString(3, plan.getTitle());
                ps.setTimestamp(4, plan.getCreatedAt());
                ps.setBlob(5, plan.getBody());
                if(update){
                    ps.setInt(6, plan.getRevision());
                }
                dataCount = ps.executeUpdate();                
            } catch (SQLException ex) {
                Logger.getLogger(TradingPlanQuery.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Reached after success or after a logged SQLException.
            this.closeStatement();
        }
        return dataCount;
    }
}
