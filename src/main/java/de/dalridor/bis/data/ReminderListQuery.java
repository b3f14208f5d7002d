/*
 * Loads one ERINNERUNG row, the first by ascending date, as FileRecord objects. The constructor
 * already executes the query, so getReminders only reads the result.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.FileRecord;
import de.dalridor.bis.query.SqlQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReminderListQuery extends SqlQuery
{
    /** Creates a new instance of ReminderListQuery */
    public ReminderListQuery()
    {
        setSelectClause("select first 1 Erinnerung_KEY_Erinnerung, ERINNERUNG_BEZEICHNUNG, ERINNERUNG_DATUM, ERINNERUNG_DOKUMENT FROM ERINNERUNG order by ERINNERUNG_DATUM ");
        buildAndPrepare();
        executeQuery();
    }
    
    /**
     * Maps each row's key, title, date and document blob to a FileRecord. Because of first 1, the
     * list holds at most one entry, or none when the table is empty. On SQLException the entries
     * read so far are returned, and closeResources runs either way.
     */
    public ArrayList getReminders()
    {
        ArrayList reminders = new ArrayList();
        try
        {
            ResultSet rs = this.getResultSet();
            while( rs.next())
            {
                FileRecord reminder = new FileRecord();
                reminder.setSequence( rs.getInt("erinnerung_key_erinnerung"));
                reminder.setText( rs.getString( "erinnerung_bezeichnung"));
                reminder.setDate( rs.getTimestamp( "erinnerung_datum"));
                reminder.setData( rs.getBlob( "erinnerung_dokument"));
                reminders.add(reminder);
            }
        }
        catch(SQLException ex)
        {
            Logger.getLogger(ReminderListQuery.class.getName()).log( Level.SEVERE, null, ex);
        }
        closeResources();
        return reminders;
    }

}
