/*
 * Maps Instrument objects to rows of the WERTPAPIERE table through JDBC prepared statements, using
 * the ISIN as the row key for find, update and delete. Each public method prepares its own
 * statement on the Connection passed in, binds parameters by position, runs it, and closes what it
 * opened in a finally block. The connection is never committed or closed here, so the caller owns
 * transaction scope and connection lifetime. find hands row-to-object mapping to readSecurities.
 * The class has no instance fields.
 */
package de.dalridor.dao.jdbc;

import de.dalridor.dao.SecurityDao;
import de.dalridor.trading.Instrument;
import de.dalridor.trading.InstrumentKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SecurityJdbcDao
  implements SecurityDao
{
  private static final String INSERT_SQL = "INSERT INTO WERTPAPIERE (WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_SYMBOL, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK, WERTPAPIERE_PUNKTPIPAUSW, WERTPAPIERE_PUNKTPIPAUSWSTELLE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  private static final String SELECT_SQL = "SELECT WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_SYMBOL, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK, WERTPAPIERE_PUNKTPIPAUSW, WERTPAPIERE_PUNKTPIPAUSWSTELLE FROM WERTPAPIERE WHERE WERTPAPIERE_ISIN = ?";
  private static final String UPDATE_SQL = "UPDATE WERTPAPIERE SET WERTPAPIERE_WKN = ?, WERTPAPIERE_SYMBOL = ?, WERTPAPIERE_BEZEICHNUNG = ?, WERTPAPIERE_INDEXHOME = ?, WERTPAPIERE_MARKIERUNG = ?, WERTPAPIERE_WAER = ?, WERTPAPIERE_LEERVERKAUF = ?,  WERTPAPIERE_KEY_WPTYP = ?, WERTPAPIERE_TICK = ?, WERTPAPIERE_VALUEPERTICK = ?, WERTPAPIERE_PUNKTPIPAUSW = ?, WERTPAPIERE_PUNKTPIPAUSWSTELLE = ? WHERE WERTPAPIERE_ISIN = ?";
  private static final String DELETE_SQL = "DELETE FROM WERTPAPIERE WHERE WERTPAPIERE_ISIN = ?";
  
  @Override
  public void insert(Instrument aSecurity, Connection c)
    throws SQLException
  {
    // Declared outside the try so the finally block can reach it. It stays null if
    // prepareStatement throws, and closeStatement tolerates that.
    PreparedStatement pstmt = null;
    try
    {
      pstmt = c.prepareStatement("INSERT INTO WERTPAPIERE (WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_SYMBOL, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK, WERTPAPIERE_PUNKTPIPAUSW, WERTPAPIERE_PUNKTPIPAUSWSTELLE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      
      // Parameter indexes follow the INSERT column list, from 1 for the ISIN to 13 for the pip
      // display position. Reordering the columns needs the same reordering here.
      pstmt.setString(1, aSecurity.getIsin());
      pstmt.setString(2, aSecurity.getWkn());
      pstmt.setString(3, aSecurity.getSymbol());
      pstmt.setString(4, aSecurity.getName());
      pstmt.setLong(5, aSecurity.getIndexHomeId());
      pstmt.setInt(6, aSecurity.getMarking());
      pstmt.setString(7, aSecurity.getCurrency());
      pstmt.setInt(8, aSecurity.getShortSelling());
      
      pstmt.setLong(9, aSecurity.getSecurityTypeId());
      pstmt.setDouble(10, aSecurity.getTick());
      pstmt.setDouble(11, aSecurity.getValuePerTick());
      pstmt.setInt(12, aSecurity.getPointPipDisplay());
      pstmt.setDouble(13, aSecurity.getPointPipDisplayPosition());
      
      // The affected row count is not read. Any error the database reports reaches the caller as
      // SQLException after the finally block has closed the statement.
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  @Override
  public Instrument find(InstrumentKey key, Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      pstmt = c.prepareStatement("SELECT WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_SYMBOL, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK, WERTPAPIERE_PUNKTPIPAUSW, WERTPAPIERE_PUNKTPIPAUSWSTELLE FROM WERTPAPIERE WHERE WERTPAPIERE_ISIN = ?");
      pstmt.setString(1, key.getIsin());
      rs = pstmt.executeQuery();
      
      // All matching rows are mapped, but only the first is returned. An ISIN with no row gives an
      // empty list and therefore null, so callers must handle a missing instrument.
      List results = readSecurities(rs);
      if (results.size() <= 0) {
        return null;
      }
      return (Instrument)results.get(0);
    }
    finally
    {
      // The result set is closed before its statement. Both helpers ignore null, which covers an
      // exception thrown by prepareStatement or executeQuery.
      closeResultSet(rs);
      closeStatement(pstmt);
    }
  }
  
  @Override
  public void update(Instrument aSecurity, Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    try
    {
      pstmt = c.prepareStatement("UPDATE WERTPAPIERE SET WERTPAPIERE_WKN = ?, WERTPAPIERE_SYMBOL = ?, WERTPAPIERE_BEZEICHNUNG = ?, WERTPAPIERE_INDEXHOME = ?, WERTPAPIERE_MARKIERUNG = ?, WERTPAPIERE_WAER = ?, WERTPAPIERE_LEERVERKAUF = ?,  WERTPAPIERE_KEY_WPTYP = ?, WERTPAPIERE_TICK = ?, WERTPAPIERE_VALUEPERTICK = ?, WERTPAPIERE_PUNKTPIPAUSW = ?, WERTPAPIERE_PUNKTPIPAUSWSTELLE = ? WHERE WERTPAPIERE_ISIN = ?");
      
      // Each binding sits one position lower than in insert because the ISIN moves to the WHERE
      // clause as parameter 13. For example, the WKN is parameter 2 in insert and 1 here. The ISIN
      // itself cannot be changed through update.
      pstmt.setString(1, aSecurity.getWkn());
      pstmt.setString(2, aSecurity.getSymbol());
      pstmt.setString(3, aSecurity.getName());
      pstmt.setLong(4, aSecurity.getIndexHomeId());
      pstmt.setInt(5, aSecurity.getMarking());
      pstmt.setString(6, aSecurity.getCurrency());
      pstmt.setInt(7, aSecurity.getShortSelling());
      
      pstmt.setLong(8, aSecurity.getSecurityTypeId());
      pstmt.setDouble(9, aSecurity.getTick());
      pstmt.setDouble(10, aSecurity.getValuePerTick());
      pstmt.setInt(11, aSecurity.getPointPipDisplay());
      pstmt.setDouble(12, aSecurity.getPointPipDisplayPosition());
      pstmt.setString(13, aSecurity.getIsin());
      
      // An unknown ISIN matches no row. Because the count is discarded, the call then returns
      // without changing anything and without an error.
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  @Override
  public void delete(InstrumentKey key, Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    try
    {
      pstmt = c.prepareStatement("DELETE FROM WERTPAPIERE WHERE WERTPAPIERE_ISIN = ?");
      pstmt.setString(1, key.getIsin());
      // An ISIN with no row affects zero rows and the method returns normally.
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  /**
   * Maps each remaining row to a new Instrument and returns an empty list when there are none.
   * Columns are read by label, so the order of the SELECT list does not matter.
   */
  private List readSecurities(ResultSet rs)
    throws SQLException
  {
    List items = new ArrayList();
    while (rs.next())
    {
      Instrument s = new Instrument();
      
      s.setIsin(rs.getString("WERTPAPIERE_ISIN"));
      s.setWkn(rs.getString("WERTPAPIERE_WKN"));
      s.setSymbol(rs.getString("WERTPAPIERE_SYMBOL"));
      
      s.setName(rs.getString("WERTPAPIERE_BEZEICHNUNG"));
      // getLong, getInt and getDouble return 0 for SQL NULL, so a NULL numeric column reaches the
      // Instrument as 0 with no marker. getString returns null instead.
      s.setIndexHomeId(rs.getLong("WERTPAPIERE_INDEXHOME"));
      s.setMarking(rs.getInt("WERTPAPIERE_MARKIERUNG"));
      
      s.setCurrency(rs.getString("WERTPAPIERE_WAER"));
      
      s.setShortSelling(rs.getInt("WERTPAPIERE_LEERVERKAUF"));
      s.setSecurityTypeId(rs.getLong("WERTPAPIERE_KEY_WPTYP"));
      
      s.setTick(rs.getDouble("WERTPAPIERE_TICK"));
      s.setValuePerTick(rs.getDouble("WERTPAPIERE_VALUEPERTICK"));
      s.setPointPipDisplay(rs.getInt("WERTPAPIERE_PUNKTPIPAUSW"));
      s.setPointPipDisplayPosition(rs.getDouble("WERTPAPIERE_PUNKTPIPAUSWSTELLE"));
      
      items.add(s);
    }
    return items;
  }
  
  /**
   * Closes a statement, skipping null. Any SQLException from close is swallowed so that it cannot
   * replace an exception already propagating from the try block.
   */
  private void closeStatement(Statement s)
  {
    if (s != null) {
      try
      {
        s.close();
      }
      catch (SQLException ignore) {}
    }
  }
  
  /**
   * Handles a result set the same way closeStatement handles a statement.
   */
  private void closeResultSet(ResultSet rs)
  {
    if (rs != null) {
      try
      {
        rs.close();
      }
      catch (SQLException ignore) {}
    }
  }
}
