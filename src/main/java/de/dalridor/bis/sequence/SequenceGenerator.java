package de.dalridor.bis.sequence;

import de.dalridor.bis.settings.AppConfig2;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Diese Klasse liefert eine dynamisch generierte Identifikationsnummer.
 * Die Abfrage wird dabei als neues Statement ausgeführt.
 */
public class SequenceGenerator {


  /**
   * Diese Methode ermittelt dynamisch eine neue Identifikationsnummer.
   * @param sequence Name der Sequence
   * @return neue Identifikationsnummer
   */
  public Integer nextValue(String sequence) {

    Integer id = null;

    // The sequence name is concatenated into the SQL text, so it must be a plain generator name.
    // GEN_ID with step 1 advances the generator and returns the new value.
    String sequenceQuery = "SELECT GEN_ID ( " + sequence
            + ", 1 ) FROM RDB$DATABASE";

    ResultSet rs = null;
    Statement stmt = null;

    try {

      // The statement is created on the shared connection returned by AppConfig2 and is closed
      // in the finally block.
      stmt = AppConfig2.getInstance().getOmConnection().createStatement();
      rs = stmt.executeQuery(sequenceQuery);

      String buff = null;

      if (rs != null) {
        // The result of next() is not checked. If there is no row, getString throws, the
        // SQLException is caught, and null is returned.
        rs.next();
        buff = rs.getString(1).trim();

        // Only a non-empty trimmed value is parsed, so a blank result leaves id as null.
        if (buff != null && !buff.isEmpty()) {
          id = new Integer(buff);
        }

        rs.close();

      }
    } catch (SQLException sqle) {
      // Fehler werden ignoriert, es wird null geliefert
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException sqle) {
          // Fehler beim Schliessen werden ignoriert
        }
      }
    }

    // Null means the query failed or returned nothing. Callers must not unbox the result without
    // checking it.
    return id;

  }


  /**
   * Diese Methode ermittelt den aktuellen Wert einer Sequence
   * @param sequence Name der Sequence
   * @return aktuelle Identifikationsnummer
   */
  public Integer currentValue(String sequence) {

    Integer id = null;

    // Step 0 reads the generator without advancing it, so repeated calls return the same value
    // until nextValue runs.
    String sequenceQuery = "SELECT GEN_ID ( " + sequence
            + ", 0 ) FROM RDB$DATABASE";

    ResultSet rs = null;
    Statement stmt = null;

    try {

      stmt = AppConfig2.getInstance().getOmConnection().createStatement();
      rs = stmt.executeQuery(sequenceQuery);

      String buff = null;

      if (rs != null) {
        // As in nextValue, a missing row ends in the caught exception and a null result.
        rs.next();
        buff = rs.getString(1).trim();

        if (buff != null && !buff.isEmpty()) {
          id = new Integer(buff);
        }

        rs.close();

      }
    } catch (SQLException sqle) {
      // Fehler werden ignoriert, es wird null geliefert
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException sqle) {
          // Fehler beim Schliessen werden ignoriert
        }
      }
    }

    // Null when the query failed or returned nothing.
    return id;

  }
}
