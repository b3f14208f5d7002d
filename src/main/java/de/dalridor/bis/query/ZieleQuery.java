/*
 * Reads ZIELE rows, with their category and status texts, into TargetTransferable objects. The
 * constructor prepares a select filtered by ZIELE_ABGEHAKT <= ? and binds 0. setMaxAbgehakt
 * changes that bound. readZiele walks the result set, copies each row and closes the resources.
 */
package de.dalridor.bis.query;

import de.dalridor.bis.dbo.TargetTransferable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZieleQuery extends SqlQuery
{



    public ZieleQuery()
    {
        // Left joins keep a ziel that has no category or status; its text columns are then null.
        String select = "SELECT ZIELE_KEY_ZIELE, \n" +
                        "       ZIELE_KEY_ZIELE0, \n" +
                        "       ZIELE_UEBERSCHRIFT, \n" +
                        "       ZIELE_KEY_ZIELEKAT, \n" +
                        "       ZIELE_KEY_ZIELESTATUS, \n" +
                        "       ZIELE_TERMIN, \n" +
                        "       ZIELE_STATUSDATUM, \n" +
                        "       ZIELE_STATUSPROZENT, \n" +
                        "       ZIELE_KEY_WICHTIGKEIT, \n" +
                        "       ZIELE_GESTARTET, \n" +
                        "       ZIELE_ABGEHAKT, \n" +
                        "       ZIELE_EDITOR, \n" +
                        "       ZIELE_EDITDAT, \n" +
                        "       ZIELE_TIMESTAMP, \n" +
                        "       ZIELEKAT_KATEGORIE, \n" +
                        "       ZIELESTATUS_ZIELESTATUS \n" +
                        "FROM ZIELE \n" +
                        "left join zielekat on ZIELEKAT_KEY_ZIELEKAT = ZIELE_KEY_ZIELEKAT \n" +
                        "left join ZIELESTATUS on ZIELESTATUS_KEY_ZIELESTATUS = ZIELE_KEY_ZIELESTATUS \n";

        String where = "where ZIELE_ABGEHAKT <= ? ";

        String order =  "ORDER BY ziele_key_ziele, \n" +
                        "         ziele_key_ziele0 \n";

        // All three clauses are set before buildAndPrepare, as in the other queries.
        setJoinClause(where);
        setSelectClause(select);
        setOrderClause(order);
        
        buildAndPrepare();
        
        try
        {
            // A bound of 0 keeps only rows whose ZIELE_ABGEHAKT is 0 or below until setMaxAbgehakt
            // is called.
            this.getStatement().setInt(1, 0);
        }
        catch (SQLException ex)
        {
            Logger.getLogger(ZieleQuery.class.getName()).log(Level.SEVERE, null, ex);
        }      
    }

    /**
     * Rebinds parameter 1; for example, 1 also admits rows whose ZIELE_ABGEHAKT equals 1.
     */
    public void setMaxAbgehakt(int maxAbgehakt)
    {
        setIntParameter(1, maxAbgehakt);
    }

    public ArrayList readZiele()
    {
        // Raw list of TargetTransferable, in ziele_key_ziele then ziele_key_ziele0 order.
        ArrayList result = new ArrayList();
        
        
        try
        {
            ResultSet rs = getResultSet();
            // Columns are read by name, so each one used below must stay in the select list or the
            // read throws.
            while (rs.next())
            {
                TargetTransferable row = new TargetTransferable();
                
                // getInt returns 0 and getTimestamp returns null for SQL NULL, so a missing key
                // shows as 0 and a missing date as null.
                row.setUnitNo(rs.getInt("ZIELE_KEY_ZIELE"));
                row.setRowNo(rs.getInt("ZIELE_KEY_ZIELE0"));
                row.setTitle(rs.getString("ZIELE_UEBERSCHRIFT"));
                row.setLevelNo(rs.getInt("ZIELE_KEY_ZIELEKAT"));
                row.setRankNo(rs.getInt("ZIELE_KEY_ZIELESTATUS"));
                row.setStartTime(rs.getTimestamp("ZIELE_TERMIN"));
                row.setEndTime(rs.getTimestamp("ZIELE_STATUSDATUM"));
                row.setRatio(rs.getDouble("ZIELE_STATUSPROZENT"));
                row.setCodeNo(rs.getInt("ZIELE_KEY_WICHTIGKEIT"));
                row.setValidFrom(rs.getTimestamp("ZIELE_GESTARTET"));
                row.setFlags(rs.getInt("ZIELE_ABGEHAKT"));
                row.setCount(rs.getInt("ZIELE_EDITOR"));
                row.setValidTo(rs.getTimestamp("ZIELE_EDITDAT"));
                row.setModifiedAt(rs.getTimestamp("ZIELE_TIMESTAMP"));
                row.setRemark(rs.getString("ZIELEKAT_KATEGORIE"));
                row.setLabel(rs.getString("ZIELESTATUS_ZIELESTATUS"));
                
                result.add(row);
            }
            
        }
        catch (SQLException ex)
        {
            // On an error the loop stops and the rows read so far are still returned.
            Logger.getLogger(ZieleQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Runs after both a normal end and a logged SQLException, since the catch does not
        // rethrow.
        closeResources(); // leave no sql-resources open
        
        return result;
    }

}
