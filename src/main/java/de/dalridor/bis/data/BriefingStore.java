/*
 * Writes tb rows through the stored procedures TB_I, TB_U and TB_D, one per method, each taking a
 * Snapshot. Every method gets the connection from SqlCommand and prepares a select on its
 * procedure. It binds the snapshot's capture time and, for insert and update, its thumbnail and
 * original blobs, then reads the nKey column of the returned rows. The result is the nKey of the
 * last row, or 0 when there is no connection, no row comes back or an SQLException is logged.
 * closeStatement runs whenever a connection was obtained.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.Snapshot;
import de.dalridor.bis.query.SqlCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BriefingStore extends SqlCommand
{
    public int insertBriefing(Snapshot snapshot)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        // instanceof is false for null, so when getConnection yields no connection all work is
        // skipped and 0 is returned.
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            if( snapshot.getCapturedAt() instanceof Timestamp)
            {
                b.append( "select * from TB_I (?,?,?)");  // date, thumbnail, image
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                // The capture time goes to parameter 1; when it is not a Timestamp, including
                // null, the parameter is bound as SQL NULL.
                if( snapshot.getCapturedAt() instanceof Timestamp )
                {
                    stmt.setTimestamp(1, snapshot.getCapturedAt());
                }
                else
                {
                    stmt.setObject(1, null);
                }
                stmt.setBlob(2, snapshot.getThumbnail());
                stmt.setBlob( 3, snapshot.getOriginal());
                ResultSet resultSet = stmt.executeQuery();
                // Every returned row is read, so if the procedure yields several rows only the
                // last nKey is kept.
                while( resultSet.next())
                {
                    nReturn =resultSet.getInt("nKey");
                }
                resultSet.close();
            }
            catch(SQLException ex)
            {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            }

            this.closeStatement();
        }
        return nReturn;
    }

    /**
     * Same binding and result handling as insertBriefing, but against TB_U.
     */
    public int updateBriefing(Snapshot snapshot)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            if( snapshot.getCapturedAt() instanceof Timestamp)
            {
                b.append( "select * from TB_U (?,?,?)");  // date, thumbnail, image
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                if( snapshot.getCapturedAt() instanceof Timestamp )
                {
                    stmt.setTimestamp(1, snapshot.getCapturedAt());
                }
                else
                {
                    stmt.setObject(1, null);
                }
                stmt.setBlob(2, snapshot.getThumbnail());
                stmt.setBlob( 3, snapshot.getOriginal());
                ResultSet resultSet = stmt.executeQuery();
                while( resultSet.next())
                {
                    nReturn =resultSet.getInt("nKey");
                }
                resultSet.close();
            }
            catch(SQLException ex)
            {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            }

            this.closeStatement();
        }
        return nReturn;
    }

    /**
     * Unlike the other two methods, the procedure runs only when the capture time is a Timestamp,
     * passed as its sole argument; otherwise 0 is returned.
     */
    public int deleteBriefing( Snapshot snapshot)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            if( snapshot.getCapturedAt() instanceof Timestamp)
            {
                b.append( "select * from TB_D (?)");  // date
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                if( snapshot.getCapturedAt() instanceof Timestamp )
                {
                    stmt.setTimestamp(1, snapshot.getCapturedAt());
                    ResultSet resultSet = stmt.executeQuery();
                    while( resultSet.next())
                    {
                        nReturn =resultSet.getInt("nKey");
                    }
                    resultSet.close();
                }
            }
            catch(SQLException ex)
            {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            }

            this.closeStatement();
        }
        return nReturn;
    }
}
