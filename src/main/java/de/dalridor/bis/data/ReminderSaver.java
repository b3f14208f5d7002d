/*
 * Writes a FileRecord to the erinnerung table with plain SQL, choosing update or insert by the
 * record's sequence number. It returns the row count from executeUpdate, or 0 without a connection
 * or after a logged SQLException.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.FileRecord;
import de.dalridor.bis.query.SqlCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReminderSaver extends SqlCommand
{
    public int saveReminder(FileRecord reminder)
    {
        int nReturn = 0;
        Connection conn = this.getConnection();
        if( conn instanceof Connection)
        {
            StringBuilder b = new StringBuilder();
            // Both statements take the same four parameters in the same order (key, title, date,
            // document), so the one binding block below serves either branch.
            if( reminder.getSequence() > 0)
            {
                b.append( "update erinnerung ");
                b.append( "set erinnerung_key_erinnerung = ?, ");
                b.append( "erinnerung_bezeichnung = ?, ");
                b.append( "erinnerung_datum = ?, ");
                b.append( "erinnerung_dokument = ?");
            }
            else
            {
                // A record without a positive sequence is given sequence 1 before the insert, and
                // that value stays set on the passed object after the call.
                reminder.setSequence(1);
                b.append( "INSERT INTO erinnerung ");
                b.append( "(erinnerung_KEY_erinnerung, erinnerung_BEZEICHNUNG, erinnerung_DATUM, erinnerung_DOKUMENT) ");
                b.append( "VALUES (?, ?, ?, ?)");
            }
            try
            {
                PreparedStatement stmt = conn.prepareStatement( b.toString());
                stmt.setInt( 1, reminder.getSequence());
                stmt.setString( 2, reminder.getText());
                stmt.setTimestamp( 3, reminder.getDate());
                stmt.setBlob( 4, reminder.getData());
                nReturn = stmt.executeUpdate();
            }
            catch(SQLException ex)
            {
                Logger.getLogger(DataStore.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            closeStatement();
        }
        return nReturn;
    }

}
