package de.dalridor.bis.query;

import de.dalridor.bis.dbo.ReportRow;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The ten COL_ indices follow the column order of the SELECT below and the header order in
 * columnHeaders.
 */
public class TargetQuery extends SqlQuery {

    public static final int COL_ID = 0;
    public static final int COL_ATTRIBUTE = COL_ID+1;
    public static final int COL_LCL2 = COL_ID+2;
    public static final int COL_LCL1 = COL_ID+3;
    public static final int COL_NORMAL = COL_ID+4;
    public static final int COL_UCL1 = COL_ID+5;
    public static final int COL_UCL2 = COL_ID+6;
    public static final int COL_TIME_REF = COL_ID+7;
    public static final int COL_DEPOT = COL_ID+8;
    public static final int COL_ISIN = COL_ID+9;

    /**
     * Has no WHERE clause, so every SOLL row is loaded.
     */
    private String sql2 =
            "SELECT SOLL_KEY_SOLL, \n" +
            "       SOLL_ATTRIBUT, \n" +
            "       SOLL_LCL2, \n" +
            "       SOLL_LCL1, \n" +
            "       SOLL_NORMAL, \n" +
            "       SOLL_UCL1, \n" +
            "       SOLL_UCL2, \n" +
            "       SOLL_ZEITBEZUG, \n" +
            "       SOLL_KEY_DEPOT, \n" +
            "       SOLL_ISIN \n" +
            "FROM SOLL \n";

    /**
     * Only stores the select clause; preparing and executing are left to the base class, which
     * getResultSet draws on.
     */
    public TargetQuery() {
        super();
        setSelectClause(sql2);
    }

    /**
     * Maps each SOLL row into a ReportRow, filling maximum, minimum, average, total, median, note,
     * sort order and code in the same order that saveTarget binds them. Rows read before an
     * SQLException are still returned.
     */
    public ArrayList loadTargets() {
        ArrayList targets = new ArrayList();

        try {
            ResultSet rs = getResultSet();

            ReportRow mRow;

            while (rs.next()) {
                mRow = new ReportRow();
                mRow.setRowNumber(rs.getInt("SOLL_KEY_SOLL"));
                mRow.setLabel(rs.getString("SOLL_ATTRIBUT"));
                // getDouble returns 0.0 for SQL NULL, so getObject is checked first. A NULL LCL2
                // gives a maximum of null, not 0.0, and the same applies to the four limit columns
                // that follow.
                if (rs.getObject("SOLL_LCL2") == null) {
                    mRow.setMaximum(null);
                } else {
                    mRow.setMaximum(rs.getDouble("SOLL_LCL2"));
                }
                if (rs.getObject("SOLL_LCL1") == null) {
                    mRow.setMinimum(null);
                } else {
                    mRow.setMinimum(rs.getDouble("SOLL_LCL1"));
                }
                if (rs.getObject("SOLL_NORMAL") == null) {
                    mRow.setAverage(null);
                } else {
                    mRow.setAverage(rs.getDouble("SOLL_NORMAL"));
                }
                if (rs.getObject("SOLL_UCL1") == null) {
                    mRow.setTotal(null);
                } else {
                    mRow.setTotal(rs.getDouble("SOLL_UCL1"));
                }
                if (rs.getObject("SOLL_UCL2") == null) {
                    mRow.setMedian(null);
                } else {
                    mRow.setMedian(rs.getDouble("SOLL_UCL2"));
                }
                mRow.setNote(rs.getString("SOLL_ZEITBEZUG"));
                // The depot key and ISIN are set only when present, leaving the ReportRow's own
                // values otherwise.
                Object obj = rs.getObject("SOLL_KEY_DEPOT");
                if(obj != null){
                    mRow.setSortOrder((Integer) obj);
                }
                obj = rs.getObject("SOLL_ISIN");
                if (obj != null) {
                    mRow.setCode((String) obj);
                }
                targets.add(mRow);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TargetQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Called after the loop whether or not reading failed.
        closeResources();

        return targets;
    }

    /**
     * Returns ten labels whose positions match the COL_ constants. For example, COL_NORMAL is 4,
     * so it pairs with "Soll-Wert".
     */
    public ArrayList columnHeaders() {
        ArrayList headers = new ArrayList();

        headers.add("Id.");
        headers.add("Attribut");
        headers.add("LCL2");
        headers.add("LCL1");
        headers.add("Soll-Wert");
        headers.add("UCL1");
        headers.add("UCL2");
        headers.add("Zeit-Bezug");
        headers.add("Depot");
        headers.add("Instr.-Id.");

        return headers;
    }
}
