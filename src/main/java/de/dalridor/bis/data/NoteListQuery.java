/*
 * Loads NOTIZEN rows with key, title, date and document blob, turning each into a FileInfo. The
 * key given to the constructor is written into the where clause as text, so the statement has no
 * parameter to bind.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.dbo.FileInfo;
import de.dalridor.bis.query.SqlQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NoteListQuery extends SqlQuery
{
    /** Creates a new instance of NoteListQuery */
    public NoteListQuery(int sequenceNo)
    {
        setSelectClause("SELECT NOTIZEN_KEY_NOTIZEN, \n" +
                        "       NOTIZEN_BEZEICHNUNG, \n" +
                        "       NOTIZEN_DATUM, \n" +
                        "       NOTIZEN_DOKUMENT \n" +
                        "FROM NOTIZEN \n");
        setJoinClause("where NOTIZEN_KEY_NOTIZEN = " + String.valueOf(sequenceNo));
        buildAndPrepare();
    }
    
    /**
     * Reads the result set from SqlQuery, maps each row to a FileInfo and returns the list. If an
     * SQLException occurs, the rows read so far are still returned. closeResources runs on both
     * paths before the list is returned.
     */
    public ArrayList getNotes()
    {
        ArrayList notes = new ArrayList();
        try
        {
            ResultSet result = this.getResultSet();
            while( result.next())
            {
                FileInfo note = new FileInfo();
                note.setSequence(result.getInt("NOTIZEN_KEY_NOTIZEN"));
                note.setText(result.getString("NOTIZEN_BEZEICHNUNG"));
                note.setDate(result.getTimestamp("NOTIZEN_DATUM"));
                note.setData( result.getBlob("NOTIZEN_DOKUMENT"));
                notes.add( note);
            }
        }
        catch(SQLException ex)
        {
            Logger.getLogger(NoteListQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
        closeResources();
        return notes;
    }

}
