/*
 * Persists OrderRecord objects in the TRANSACTIONSTAPEL table through JDBC prepared statements,
 * keyed by a numeric transaction id. insert first takes a new id from SequenceGenerator and stores
 * it in the order, so the caller's object holds its key after the call; find, update and delete
 * then address the row by that id. Three status references (mental status, market status, time
 * frame) use -1 in the object and NULL in the table: setReference converts on write and
 * readTransactions converts back on read. Every method works on the caller's Connection and closes
 * only the statements and result sets it opened.
 */
package de.dalridor.dao.jdbc;

import de.dalridor.bis.sequence.SequenceGenerator;
import de.dalridor.dao.TransactionDao;
import de.dalridor.trading.OrderRecord;
import de.dalridor.trading.TransactionKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TransactionJdbcDao
  implements TransactionDao
{
  private static final String INSERT_SQL = "INSERT INTO TRANSACTIONSTAPEL (TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, TRANSACTIONS_TYPE, TRANSACTIONS_ANZAHL, TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_GEBUEHREN, TRANSACTIONS_WAER, TRANSACTIONS_INITIAL_STOP, TRANSACTIONS_KURSZIEL, TRANSACTIONS_BE_SCHWELLE, TRANSACTIONS_KOMMENTAR, TRANSACTIONS_KEY_STRATEGIE, TRANSACTIONS_SIGNAL, TRANSACTIONS_KEY_ORDERTYP, TRANSACTIONS_KEY_MENTALSTATUS, TRANSACTIONS_KEY_MARKTSTATUS, TRANSACTIONS_KEY_ZEITEBENE, TRANSACTIONS_SYS_BUCHKZ, TRANSACTIONS_EDITOR, TRANSACTIONS_EDITDAT, TRANSACTIONS_TIMESTAMP) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  private static final String SELECT_SQL = "SELECT TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, TRANSACTIONS_TYPE, TRANSACTIONS_ANZAHL, TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_GEBUEHREN, TRANSACTIONS_WAER, TRANSACTIONS_INITIAL_STOP, TRANSACTIONS_KURSZIEL, TRANSACTIONS_BE_SCHWELLE, TRANSACTIONS_KOMMENTAR, TRANSACTIONS_KEY_STRATEGIE, TRANSACTIONS_SIGNAL, TRANSACTIONS_KEY_ORDERTYP, TRANSACTIONS_KEY_MENTALSTATUS, TRANSACTIONS_KEY_MARKTSTATUS, TRANSACTIONS_KEY_ZEITEBENE, TRANSACTIONS_SYS_BUCHKZ, TRANSACTIONS_EDITOR, TRANSACTIONS_EDITDAT, TRANSACTIONS_TIMESTAMP FROM TRANSACTIONSTAPEL WHERE TRANSACTIONS_KEY_TRANSACTIONS = ?";
  private static final String UPDATE_SQL = "UPDATE TRANSACTIONSTAPEL SET TRANSACTIONS_KEY_DEPOT = ?, TRANSACTIONS_ISIN = ?, TRANSACTIONS_TYPE = ?, TRANSACTIONS_ANZAHL = ?, TRANSACTIONS_DATUM = ?, TRANSACTIONS_KURS = ?, TRANSACTIONS_GEBUEHREN = ?,  TRANSACTIONS_WAER = ?, TRANSACTIONS_INITIAL_STOP = ?, TRANSACTIONS_KURSZIEL = ?, TRANSACTIONS_BE_SCHWELLE = ?, TRANSACTIONS_KOMMENTAR = ?, TRANSACTIONS_KEY_STRATEGIE = ?, TRANSACTIONS_SIGNAL = ?,  TRANSACTIONS_KEY_ORDERTYP = ?, TRANSACTIONS_KEY_MENTALSTATUS = ?, TRANSACTIONS_KEY_MARKTSTATUS = ?, TRANSACTIONS_KEY_ZEITEBENE = ?, TRANSACTIONS_SYS_BUCHKZ = ?, TRANSACTIONS_EDITOR = ?, TRANSACTIONS_EDITDAT = ?,  TRANSACTIONS_TIMESTAMP = ? WHERE TRANSACTIONS_KEY_TRANSACTIONS = ?";
  private static final String DELETE_SQL = "DELETE FROM TRANSACTIONSTAPEL WHERE TRANSACTIONS_KEY_TRANSACTIONS = ?";
  
  @Override
  public void insert(OrderRecord anOrder, Connection c)
    throws SQLException
  {
    // Declared outside the try so the finally block can close it. It stays null if the id lookup
    // or prepareStatement throws.
    PreparedStatement pstmt = null;
    try
    {
      // The id is written into the order before anything is sent to the database, so it stays set
      // even if the insert then fails. The generator's value is taken with intValue() and widened
      // to long.
      anOrder.setTransactionId((long) new SequenceGenerator()
        .nextValue("GEN_TRANSACTIONSTAPEL_ID").intValue());
      pstmt = c.prepareStatement("INSERT INTO TRANSACTIONSTAPEL (TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, TRANSACTIONS_TYPE, TRANSACTIONS_ANZAHL, TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_GEBUEHREN, TRANSACTIONS_WAER, TRANSACTIONS_INITIAL_STOP, TRANSACTIONS_KURSZIEL, TRANSACTIONS_BE_SCHWELLE, TRANSACTIONS_KOMMENTAR, TRANSACTIONS_KEY_STRATEGIE, TRANSACTIONS_SIGNAL, TRANSACTIONS_KEY_ORDERTYP, TRANSACTIONS_KEY_MENTALSTATUS, TRANSACTIONS_KEY_MARKTSTATUS, TRANSACTIONS_KEY_ZEITEBENE, TRANSACTIONS_SYS_BUCHKZ, TRANSACTIONS_EDITOR, TRANSACTIONS_EDITDAT, TRANSACTIONS_TIMESTAMP) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Parameter 1 is the newly generated id. The other 22 follow the INSERT column list in
      // order, ending with the edit date at 22 and the timestamp at 23.
      pstmt.setLong(1, anOrder.getTransactionId());
      pstmt.setLong(2, anOrder.getDepotId());
      pstmt.setString(3, anOrder.getIsin());
      
      pstmt.setInt(4, anOrder.getType());
      pstmt.setDouble(5, anOrder.getQuantity());
      pstmt.setTimestamp(6, anOrder.getDate());
      pstmt.setDouble(7, anOrder.getPrice());
      
      pstmt.setDouble(8, anOrder.getFees());
      pstmt.setString(9, anOrder.getCurrency());
      
      pstmt.setDouble(10, anOrder.getInitialStop());
      pstmt.setDouble(11, anOrder.getPriceTarget());
      pstmt.setDouble(12, anOrder.getBreakEvenThreshold());
      
      pstmt.setString(13, anOrder.getComment());
      
      pstmt.setLong(14, anOrder.getStrategyId());
      
      pstmt.setString(15, anOrder.getSignal());
      
      pstmt.setLong(16, anOrder.getOrderTypeId());
      // Only these three ids pass through setReference. Other ids, such as depot, strategy, order
      // type and editor, are bound as given, so a -1 in any of them is stored as -1.
      setReference(pstmt, 17, anOrder.getMentalStatusId());
      setReference(pstmt, 18, anOrder.getMarketStatusId());
      setReference(pstmt, 19, anOrder.getTimeFrameId());
      pstmt.setInt(20, anOrder.getBookingFlag());
      pstmt.setLong(21, anOrder.getEditorId());
      pstmt.setTimestamp(22, anOrder.getEditDate());
      pstmt.setTimestamp(23, anOrder.getTimestamp());
      
      // The row count is not checked. Database errors reach the caller as SQLException after the
      // statement has been closed.
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  @Override
  public OrderRecord find(TransactionKey key, Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      pstmt = c.prepareStatement("SELECT TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, TRANSACTIONS_TYPE, TRANSACTIONS_ANZAHL, TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_GEBUEHREN, TRANSACTIONS_WAER, TRANSACTIONS_INITIAL_STOP, TRANSACTIONS_KURSZIEL, TRANSACTIONS_BE_SCHWELLE, TRANSACTIONS_KOMMENTAR, TRANSACTIONS_KEY_STRATEGIE, TRANSACTIONS_SIGNAL, TRANSACTIONS_KEY_ORDERTYP, TRANSACTIONS_KEY_MENTALSTATUS, TRANSACTIONS_KEY_MARKTSTATUS, TRANSACTIONS_KEY_ZEITEBENE, TRANSACTIONS_SYS_BUCHKZ, TRANSACTIONS_EDITOR, TRANSACTIONS_EDITDAT, TRANSACTIONS_TIMESTAMP FROM TRANSACTIONSTAPEL WHERE TRANSACTIONS_KEY_TRANSACTIONS = ?");
      pstmt.setLong(1, key.getTransactionId());
      rs = pstmt.executeQuery();
      
      // An unknown id gives an empty list and therefore null. Otherwise the first mapped record is
      // returned.
      List results = readTransactions(rs);
      if (results.size() <= 0) {
        return null;
      }
      return (OrderRecord)results.get(0);
    }
    finally
    {
      // The result set is closed before its statement. Both helpers skip null if preparing or
      // executing failed.
      closeResultSet(rs);
      closeStatement(pstmt);
    }
  }
  
  @Override
  public void update(OrderRecord anOrder, Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    try
    {
      pstmt = c.prepareStatement("UPDATE TRANSACTIONSTAPEL SET TRANSACTIONS_KEY_DEPOT = ?, TRANSACTIONS_ISIN = ?, TRANSACTIONS_TYPE = ?, TRANSACTIONS_ANZAHL = ?, TRANSACTIONS_DATUM = ?, TRANSACTIONS_KURS = ?, TRANSACTIONS_GEBUEHREN = ?,  TRANSACTIONS_WAER = ?, TRANSACTIONS_INITIAL_STOP = ?, TRANSACTIONS_KURSZIEL = ?, TRANSACTIONS_BE_SCHWELLE = ?, TRANSACTIONS_KOMMENTAR = ?, TRANSACTIONS_KEY_STRATEGIE = ?, TRANSACTIONS_SIGNAL = ?,  TRANSACTIONS_KEY_ORDERTYP = ?, TRANSACTIONS_KEY_MENTALSTATUS = ?, TRANSACTIONS_KEY_MARKTSTATUS = ?, TRANSACTIONS_KEY_ZEITEBENE = ?, TRANSACTIONS_SYS_BUCHKZ = ?, TRANSACTIONS_EDITOR = ?, TRANSACTIONS_EDITDAT = ?,  TRANSACTIONS_TIMESTAMP = ? WHERE TRANSACTIONS_KEY_TRANSACTIONS = ?");
      
      // Each binding sits one position lower than in insert because the id moves to the WHERE
      // clause as parameter 23. For example, the ISIN is parameter 3 in insert and 2 here. The id
      // itself cannot be changed through update.
      pstmt.setLong(1, anOrder.getDepotId());
      pstmt.setString(2, anOrder.getIsin());
      pstmt.setInt(3, anOrder.getType());
      pstmt.setDouble(4, anOrder.getQuantity());
      pstmt.setTimestamp(5, anOrder.getDate());
      pstmt.setDouble(6, anOrder.getPrice());
      
      pstmt.setDouble(7, anOrder.getFees());
      pstmt.setString(8, anOrder.getCurrency());
      
      pstmt.setDouble(9, anOrder.getInitialStop());
      pstmt.setDouble(10, anOrder.getPriceTarget());
      pstmt.setDouble(11, anOrder.getBreakEvenThreshold());
      
      pstmt.setString(12, anOrder.getComment());
      
      pstmt.setLong(13, anOrder.getStrategyId());
      
      pstmt.setString(14, anOrder.getSignal());
      
      pstmt.setLong(15, anOrder.getOrderTypeId());
      // Uses the same -1 to NULL mapping as insert, so a record read back after an update returns
      // -1 for an unset status, as it does after an insert.
      setReference(pstmt, 16, anOrder.getMentalStatusId());
      setReference(pstmt, 17, anOrder.getMarketStatusId());
      setReference(pstmt, 18, anOrder.getTimeFrameId());
      pstmt.setInt(19, anOrder.getBookingFlag());
      pstmt.setLong(20, anOrder.getEditorId());
      pstmt.setTimestamp(21, anOrder.getEditDate());
      pstmt.setTimestamp(22, anOrder.getTimestamp());
      pstmt.setLong(23, anOrder.getTransactionId());
      
      // An unknown id matches no row. Because the count is discarded, the call then returns
      // without changing anything and without an error.
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  @Override
  public void delete(TransactionKey key, Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    try
    {
      pstmt = c.prepareStatement("DELETE FROM TRANSACTIONSTAPEL WHERE TRANSACTIONS_KEY_TRANSACTIONS = ?");
      pstmt.setLong(1, key.getTransactionId());
      // An id with no row affects zero rows and the method returns normally.
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  /**
   * Removes every row of TRANSACTIONSTAPEL with a single statement that has no WHERE clause.
   * Whether the deletion can be rolled back depends on the transaction state of the caller's
   * connection. Unlike the other methods, it takes no key and is not declared in TransactionDao.
   */
  public void deleteAll(Connection c)
    throws SQLException
  {
    PreparedStatement pstmt = null;
    String sql = "DELETE FROM TRANSACTIONSTAPEL ";
    try
    {
      pstmt = c.prepareStatement(sql);
      pstmt.executeUpdate();
    }
    finally
    {
      closeStatement(pstmt);
    }
  }
  
  /**
   * -1 marks an unset reference and is stored as NULL.
   */
  private static void setReference(PreparedStatement pstmt, int index, long id)
    throws SQLException
  {
    // The test is for exactly -1. Any other value, including 0 and other negatives, is stored as a
    // number. For example, id 7 binds 7 and id -1 binds NULL.
    if (id == -1L) {
      pstmt.setObject(index, null);
    } else {
      pstmt.setLong(index, id);
    }
  }
  
  /**
   * Builds one record per row. getLong and getDouble return 0 for SQL NULL; a NULL status id
   * written by insert is read back as -1.
   */
  private List readTransactions(ResultSet rs)
    throws SQLException
  {
    List items = new ArrayList();
    while (rs.next())
    {
      OrderRecord t = new OrderRecord();
      // Columns are read by label, so the SELECT order does not matter. Only the three status ids
      // get a NULL check; NULL in depot, strategy, order type or editor stays 0.
      t.setTransactionId(rs.getLong("TRANSACTIONS_KEY_TRANSACTIONS"));
      t.setDepotId(rs.getLong("TRANSACTIONS_KEY_DEPOT"));
      t.setIsin(rs.getString("TRANSACTIONS_ISIN"));
      
      t.setType(rs.getInt("TRANSACTIONS_TYPE"));
      t.setQuantity(rs.getDouble("TRANSACTIONS_ANZAHL"));
      // getTimestamp returns null for SQL NULL, so the date, edit date and timestamp may be null
      // on the record.
      t.setDate(rs.getTimestamp("TRANSACTIONS_DATUM"));
      t.setPrice(rs.getDouble("TRANSACTIONS_KURS"));
      
      t.setFees(rs.getDouble("TRANSACTIONS_GEBUEHREN"));
      t.setCurrency(rs.getString("TRANSACTIONS_WAER"));
      
      t.setInitialStop(rs.getDouble("TRANSACTIONS_INITIAL_STOP"));
      t.setPriceTarget(rs.getDouble("TRANSACTIONS_KURSZIEL"));
      t.setBreakEvenThreshold(rs.getDouble("TRANSACTIONS_BE_SCHWELLE"));
      
      t.setComment(rs.getString("TRANSACTIONS_KOMMENTAR"));
      t.setStrategyId(rs.getLong("TRANSACTIONS_KEY_STRATEGIE"));
      
      t.setSignal(rs.getString("TRANSACTIONS_SIGNAL"));
      
      t.setOrderTypeId(rs.getLong("TRANSACTIONS_KEY_ORDERTYP"));
      t.setMentalStatusId(rs.getLong("TRANSACTIONS_KEY_MENTALSTATUS"));
      // wasNull refers to the column read just before it, so each check must directly follow its
      // own getLong. A getter placed between them would test the wrong column. For example, NULL
      // in the mental status column makes getLong return 0 and wasNull return true, and the id is
      // then reset to -1.
      if (rs.wasNull()) {
        t.setMentalStatusId(-1L);
      }
      t.setMarketStatusId(rs.getLong("TRANSACTIONS_KEY_MARKTSTATUS"));
      if (rs.wasNull()) {
        t.setMarketStatusId(-1L);
      }
      t.setTimeFrameId(rs.getLong("TRANSACTIONS_KEY_ZEITEBENE"));
      if (rs.wasNull()) {
        t.setTimeFrameId(-1L);
      }
      
      t.setBookingFlag(rs.getInt("TRANSACTIONS_SYS_BUCHKZ"));
      t.setEditorId(rs.getLong("TRANSACTIONS_EDITOR"));
      t.setEditDate(rs.getTimestamp("TRANSACTIONS_EDITDAT"));
      t.setTimestamp(rs.getTimestamp("TRANSACTIONS_TIMESTAMP"));
      
      items.add(t);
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
