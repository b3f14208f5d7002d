/*
 * Saves and deletes STRATEGIE rows through the stored procedures STRATEGIE_U, STRATEGIE_I and
 * STRATEGIE_D, using an Attachment's sequence number, file name and content. Each method reads the
 * nKey column of the returned rows and returns the last value. It returns 0 when there is no
 * connection, no row or a logged SQLException. closeStatement runs whenever a connection was
 * obtained.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.Attachment;
import de.dalridor.bis.query.SqlCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StrategyStore extends SqlCommand
{
    public int saveStrategy(Attachment attachment, String sType)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            try
            {
                // The caller's sType picks the procedure: "save" in any letter case selects
                // STRATEGIE_U, and every other value selects STRATEGIE_I.
                if( sType.equalsIgnoreCase("save"))
                {
                    b.append( "select * from STRATEGIE_U (?,?,?)");
                }
                else
                {
                    b.append( "select * from STRATEGIE_I (?,?,?)");
                }
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                // Both procedures get the same three arguments: key, file name and content blob.
                stmt.setInt( 1, attachment.getSequenceNo());
                stmt.setString( 2, attachment.getFileName());
                stmt.setBlob( 3, attachment.getContent());
                ResultSet resultSet = stmt.executeQuery();
                while( resultSet.next())
                {
                    nReturn =resultSet.getInt("nKey");
                }
                resultSet.close();
            }
            catch(SQLException ex)
            {
                Logger.getLogger(DataStore.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            this.closeStatement();
        }
        return nReturn;
    }
    
    /**
     * Runs STRATEGIE_D only for a positive sequence number; for zero or below the result stays 0.
     */
    public int deleteStrategy(Attachment attachment)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            if( attachment.getSequenceNo().intValue() > 0)
            {
                b.append( "select * from STRATEGIE_D (?)");
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                if( attachment.getSequenceNo().intValue() > 0)
                {
                    // The Integer sequence number is unboxed here to bind it as an int.
                    stmt.setInt( 1, attachment.getSequenceNo());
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
