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
                stmt.append("update lesezeichen set ");
                stmt.append("LESEZEICHEN_NAME = ?, ");
                stmt.append("LESEZEICHEN_ADRESSE = ? ");
                stmt.append("where LESEZEICHEN_KEY_LESEZEICHEN = ?");
            }
            else {
                stmt.append("INSERT INTO LESEZEICHEN ");
                stmt.append("(LESEZEICHEN_KEY_LESEZEICHEN, LESEZEICHEN_NAME, LESEZEICHEN_ADRESSE) ");
                stmt.append("VALUES (?, ?, ?)");
            }
            try {
                PreparedStatement pstmt = con.prepareStatement(stmt.toString());
                Integer key = bookmark.getKey();
                boolean isNew = key == null;
                // For an insert, takes a new key from sequence "gen_lesezeichen" and writes it
                // back into the bookmark once stored, so the caller holds the stored key.
                if (isNew) {
                    SequenceGenerator nextKey = new SequenceGenerator();
                    key = nextKey.nextValue("gen_lesezeichen");
                }
                int offset = isNew ? 1 : 0;
                pstmt.setInt(isNew ? 1 : 3, key);
                // Only the name is shortened to Bookmark.MAX_LENGTH; the address is stored as
                // given.
                pstmt.setString(1 + offset, truncateName(bookmark.getName()));
                pstmt.setString(2 + offset, bookmark.getAddress());
                ret = pstmt.executeUpdate();
                if (isNew) {
                    bookmark.setKey(key);
                }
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
