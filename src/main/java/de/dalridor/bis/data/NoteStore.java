/*
 * Saves and deletes NOTIZEN rows through stored procedures, taking a FileInfo whose sequence
 * number decides the action. A positive sequence marks an existing note: save calls NOTIZEN_U with
 * it, and delete calls NOTIZEN_D. Otherwise save calls NOTIZEN_I with a null key, and delete runs
 * nothing. Both return the nKey of the last returned row, or 0 when there is no connection, no row
 * or a logged SQLException.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.FileInfo;
import de.dalridor.bis.query.SqlCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NoteStore extends SqlCommand
{
    public int save( FileInfo note)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            // For example, a note with sequence 7 goes to NOTIZEN_U with key 7, while a sequence
            // of 0 or below goes to NOTIZEN_I with a null first parameter.
            if( note.getSequence() > 0)
            {
                b.append( "select * from NOTIZEN_U (?,?,?,?)");  // nKey, text, date, blob
            }
            else
            {
                b.append( "select * from NOTIZEN_I (?,?,?,?)");  // nKey, text, date, blob
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                if( note.getSequence() > 0)
                {
                    stmt.setInt( 1, note.getSequence());
                }
                else
                {
                    stmt.setObject( 1, null);
                }
                stmt.setString( 2, note.getText());
                stmt.setTimestamp( 3, note.getDate());
                stmt.setBlob( 4, note.getData());
                ResultSet resultSet = stmt.executeQuery();
                // Only the last row's nKey survives the loop; closeStatement runs afterwards
                // whether or not an exception was logged.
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
     * Executes the procedure only when the sequence is positive; for zero or negative sequences
     * the result stays 0.
     */
    public int delete( FileInfo note)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            if( note.getSequence() > 0)
            {
                b.append( "select * from NOTIZEN_D (?)");  // nKey
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                if( note.getSequence() > 0)
                {
                    stmt.setInt( 1, note.getSequence());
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
                Logger.getLogger(DataStore.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            this.closeStatement();
        }
        return nReturn;
    }

}
