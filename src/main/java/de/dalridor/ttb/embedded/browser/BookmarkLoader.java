/*
 * Reads every row of the bookmark table, sorted by name, into Bookmark objects. The constructor
 * builds and runs the query at once, so loadBookmarks only walks the open result set and closes
 * the query resources when it is done.
 */
package de.dalridor.ttb.embedded.browser;

import de.dalridor.bis.query.SqlQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BookmarkLoader extends SqlQuery {

    public BookmarkLoader() {
        setSelectClause("SELECT LESEZEICHEN_KEY_LESEZEICHEN, \n" +
               "       LESEZEICHEN_NAME, \n" +
               "       LESEZEICHEN_ADRESSE \n" +
               "FROM LESEZEICHEN");
        setOrderClause("order by LESEZEICHEN_NAME ");
        buildAndPrepare();
        executeQuery();
    }

    public ArrayList loadBookmarks() {
        ArrayList ret = new ArrayList();
        try {
            ResultSet rs = getResultSet();
            // An SQL error is logged and ends the loop, so the caller gets the bookmarks read so
            // far.
            while (rs.next()) {
                Bookmark bm = new Bookmark();
                bm.setKey(rs.getInt("lesezeichen_key_lesezeichen"));
                bm.setName(rs.getString("lesezeichen_name"));
                bm.setAddress(rs.getString("lesezeichen_adresse"));
                ret.add(bm);
            }
        }
        catch (SQLException ex) {
            Logger.getLogger(BookmarkLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        closeResources();
        return ret;
    }

}
