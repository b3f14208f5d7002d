package de.dalridor.ttb.embedded.browser;

import de.dalridor.bis.sequence.SequenceGenerator;
import de.dalridor.bis.data.TradingPlanQuery;
import de.dalridor.bis.query.SqlCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Operations on table "LESEZEICHEN".
 */
public class BookmarkDao extends SqlCommand {

    /**
     * Store bookmark in database table.
     *
     * @param bookmark The persistent object.
     * @return Amount of rows affected.
     */
    public int saveBookmark(Bookmark bookmark) {
        // Stays 0 when there is no connection or the statement fails, so callers see "no rows
        // affected".
        int ret = 0;

        Connection con = getConnection();
        // Without a connection nothing is prepared or executed, and 0 is returned.
        if (con instanceof Connection) {
            StringBuilder stmt = new StringBuilder();
            if (bookmark.getKey() != null) {
                stmt.append("update lesezeichen ");
                stmt.append("LESEZEICHEN_NAME = ?, ");
                stmt.append("LESEZEICHEN_ADRESSE = ?, ");
            }
            else {
                stmt.append("INSERT INTO LESEZEICHEN ");
                stmt.append("(LESEZEICHEN_KEY_LESEZEICHEN, LESEZEICHEN_NAME, LESEZEICHEN_ADRESSE) ");
                stmt.append("VALUES (?, ?, ?)");
            }
            try {
                PreparedStatement pstmt = con.prepareStatement(stmt.toString());
                SequenceGenerator nextKey = new SequenceGenerator();
                // Takes a new key from sequence "gen_lesezeichen" and writes it back into the
                // bookmark, so the caller holds the stored key after the insert.
                bookmark.setKey(nextKey.nextValue("gen_lesezeichen"));
                pstmt.setInt(1, bookmark.getKey());
                // Only the name is shortened to Bookmark.MAX_LENGTH; the address is stored as
                // given.
                pstmt.setString(2, truncateName(bookmark.getName()));
                pstmt.setString(3, bookmark.getAddress());
                ret = pstmt.executeUpdate();
            }
            catch (SQLException ex) {
                // SQL errors are logged and swallowed rather than rethrown; ret keeps its value.
                Logger.getLogger(TradingPlanQuery.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Runs whether or not executeUpdate succeeded, so the statement is released on both
            // paths.
            closeStatement();
        }
        return ret;
    }

    /**
     * Delete bookmark from database table.
     *
     * @param bookmark The persistent object.
     * @return Always 0.
     */
    public int deleteBookmark(Bookmark bookmark) {
        // Never changed below, so the method always returns 0, as documented.
        int ret = 0;

        Connection con = getConnection();
        if (con instanceof Connection) {
            StringBuilder stmt = new StringBuilder();
            if (bookmark.getKey() != null) {
                stmt.append("DELETE FROM LESEZEICHEN ");
                stmt.append("where lesezeichen_key_lesezeichen = ?; ");
            }
            try {
                PreparedStatement pstmt = con.prepareStatement(stmt.toString());
                pstmt.setInt(1, bookmark.getKey());
                pstmt.execute();
            }
            catch (SQLException ex) {
                Logger.getLogger(TradingPlanQuery.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Closes the statement even after a failed delete.
            closeStatement();
        }
        return ret;
    }

    /**
     * Limit length of string.
     *
     * @param name Any.
     * @return A string not longer than Bookmark.MAX_LENGTH characters.
     */
    private String truncateName(String name) {
        String ret = name;
        // name must not be null. Example: a 100-character name keeps its first 80 characters.
        if (name.length() > Bookmark.MAX_LENGTH) {
            ret = name.substring(0, Bookmark.MAX_LENGTH);
        }
        return ret;
    }

}
