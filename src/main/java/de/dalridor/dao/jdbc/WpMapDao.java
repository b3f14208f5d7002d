/*
 * Reads and writes rows of the WPMAP table, which links an import name and a depot key to an ISIN,
 * through JDBC on a connection the caller supplies. Each method prepares one statement, binds
 * parameters, executes it and closes the statement, and any result set, in a finally block.
 * mapRows turns result rows into Record objects. Commit and connection lifetime stay with the
 * caller.
 */
package de.dalridor.dao.jdbc;

import de.dalridor.dao.RecordDao;
import de.dalridor.trading.Record;
import de.dalridor.trading.RecordKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class WpMapDao implements RecordDao {

    /**
     * Binds key, import name, depot key and ISIN in that order from the Record's getters.
     */
    private static final String insertSql = "INSERT INTO WPMAP (WPMAP_KEY_WPMAP, WPMAP_IMPORTWP, WPMAP_KEY_DEPOT, WERTPAPIERE_ISIN) VALUES (?, ?, ?, ?)";

    private static final String selectSql = "SELECT WPMAP_KEY_WPMAP, WPMAP_IMPORTWP, WPMAP_KEY_DEPOT, WERTPAPIERE_ISIN FROM WPMAP WHERE WPMAP_KEY_WPMAP = ?";

    /**
     * The key is bound last, at index 4, because it sits in the WHERE clause.
     */
    private static final String updateSql = "UPDATE WPMAP SET WPMAP_IMPORTWP = ?, WPMAP_KEY_DEPOT = ?, WERTPAPIERE_ISIN = ? WHERE WPMAP_KEY_WPMAP = ?";

    private static final String deleteSql = "DELETE FROM WPMAP WHERE WPMAP_KEY_WPMAP = ?";

    @Override
    public void insert(Record a_obj, Connection a_conn ) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = a_conn.prepareStatement( insertSql );
            stmt.setLong( 1, a_obj.getMapKey() );
            stmt.setString( 2, a_obj.getImportWp() );
            stmt.setLong( 3, a_obj.getDepotKey() );
            stmt.setString( 4, a_obj.getIsin() );
            stmt.executeUpdate();
        } finally {
            closeStatement( stmt );
        }
    }

    /**
     * Returns the first row for the key, or null when none exists.
     */
    @Override
    public Record find(RecordKey a_pk, Connection a_conn ) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = a_conn.prepareStatement( selectSql );
            stmt.setLong( 1, a_pk.getMapKey() );
            rs = stmt.executeQuery();
            List results = mapRows( rs );
            if ( results.size() > 0 ) {
                return (Record)results.get( 0 );
            } else {
                return null;
            }
        } finally {
            closeResultSet( rs );
            closeStatement( stmt );
        }
    }
    
    /**
     * Returns every mapping of the depot, or an empty list when there is none. The Integer depot
     * id is unboxed for setLong.
     */
    public List findByDepot( Integer depotId, Connection a_conn ) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "SELECT WPMAP_KEY_WPMAP, WPMAP_IMPORTWP, WPMAP_KEY_DEPOT, WERTPAPIERE_ISIN FROM WPMAP " +
                     "WHERE WPMAP_KEY_DEPOT = ?";
        try {
            stmt = a_conn.prepareStatement( sql );
            stmt.setLong( 1, depotId );
            rs = stmt.executeQuery();
            return mapRows( rs );
        } 
        finally {
            // The result set is closed before the statement that produced it.
            closeResultSet( rs );
            closeStatement( stmt );
        }        
    }
        
    @Override
    public void update(Record a_obj, Connection a_conn ) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = a_conn.prepareStatement( updateSql );
            stmt.setString( 1, a_obj.getImportWp() );
            stmt.setLong( 2, a_obj.getDepotKey() );
            stmt.setString( 3, a_obj.getIsin() );
            stmt.setLong( 4, a_obj.getMapKey() );
            stmt.executeUpdate();
        } finally {
            closeStatement( stmt );
        }
    }

    @Override
    public void delete(RecordKey a_pk, Connection a_conn ) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = a_conn.prepareStatement( deleteSql );
            stmt.setLong( 1, a_pk.getMapKey() );
            stmt.executeUpdate();
        } finally {
            closeStatement( stmt );
        }
    }

    /**
     * Reads columns by name, so the column order in the SELECT does not matter. It walks the
     * cursor once to its end.
     */
    private List mapRows( ResultSet a_rs ) throws SQLException {
        List objs = new ArrayList();
        while ( a_rs.next() ) {
            Record obj = new Record();
            obj.setMapKey( a_rs.getLong( "WPMAP_KEY_WPMAP" ) );
            obj.setImportWp( a_rs.getString( "WPMAP_IMPORTWP" ) );
            obj.setDepotKey( a_rs.getLong( "WPMAP_KEY_DEPOT" ) );
            obj.setIsin( a_rs.getString( "WERTPAPIERE_ISIN" ) );
            objs.add( obj );
        }
        return objs;
    }

    /**
     * Close failures are ignored so they cannot replace an exception already thrown from the try
     * block.
     */
    private void closeStatement( Statement a_stmt ) {
        if ( a_stmt != null ) { try { a_stmt.close(); } catch ( SQLException e ) { /* swallow */ } }
    }

    private void closeResultSet( ResultSet a_rs ) {
        if ( a_rs != null ) { try { a_rs.close(); } catch ( SQLException e ) { /* swallow */ } }
    }

}
