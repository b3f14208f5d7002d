/*
 * Writes and deletes SOLL targets through stored procedures. saveTarget calls SOLL_U when the row
 * has a row number and SOLL_I when it has none, binding ten fields. deleteTarget calls SOLL_D with
 * the row number. Both return the last nKey the procedure yields, or 0 when there is no
 * connection, no result row, or a logged SQLException.
 */
package de.dalridor.bis.query;

import de.dalridor.bis.dbo.ReportRow;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TargetProcedures extends SqlCommand {

    public int saveTarget(ReportRow row) {

        int result = 0;

        Connection con = getConnection();

        // An instanceof test is false for null, so this only checks that a connection was
        // obtained.
        if (con instanceof Connection) {
            StringBuilder query = new StringBuilder();
            if (row.getRowNumber() != null) {
                query.append("execute PROCEDURE SOLL_U ?,?,?,?,?,?,?,?,?,?");
            } else {
                query.append("execute PROCEDURE SOLL_I ?,?,?,?,?,?,?,?,?,?");
            }
            try {
                PreparedStatement stmt = con.prepareStatement(query.toString());
                // The row number is bound in both cases, so for an insert position 1 receives
                // null.
                stmt.setObject(1, row.getRowNumber());
                stmt.setString(2, row.getLabel());
                stmt.setObject(3, row.getMaximum());
                stmt.setObject(4, row.getMinimum());
                stmt.setObject(5, row.getAverage());
                stmt.setObject(6, row.getTotal());
                stmt.setObject(7, row.getMedian());
                stmt.setString(8, row.getNote());
                stmt.setObject(9, row.getSortOrder());
                // An empty code is stored as SQL NULL instead of an empty string.
                stmt.setObject(10, row.getCode().isEmpty() ? null : row.getCode());
                ResultSet rs = stmt.executeQuery();
                // If the procedure returns several rows, the nKey of the last one wins.
                while (rs.next()) {
                    result = rs.getInt("nKey");
                }
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(TargetProcedures.class.getName()).log(Level.SEVERE, null, ex);
            }
            closeStatement();            
        }
        return result;
    }

    public int deleteTarget(ReportRow row) {
        
        int result = 0;
        Connection con = getConnection();
        if (con instanceof Connection) {
            String query = "execute PROCEDURE SOLL_D ?";
            try {
                PreparedStatement stmt = con.prepareStatement(query);
                // A row without a row number executes nothing, and the method returns 0.
                if (row.getRowNumber() != null) {
                    stmt.setInt(1, row.getRowNumber());
                    ResultSet rs = stmt.executeQuery();
                    while (rs.next()) {
                        result = rs.getInt("nKey");
                    }
                    rs.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(TargetProcedures.class.getName()).log(Level.SEVERE, null, ex);
            }
            closeStatement();
        }
        return result;
    }
}
