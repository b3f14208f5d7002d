/*
 * Declares create, read, update and delete for OrderRecord objects keyed by TransactionKey, over a
 * caller-supplied Connection. TransactionJdbcDao implements it against the TRANSACTIONSTAPEL
 * table.
 */
package de.dalridor.dao;

import de.dalridor.trading.OrderRecord;
import de.dalridor.trading.TransactionKey;

import java.sql.Connection;
import java.sql.SQLException;

public abstract interface TransactionDao
{
  public abstract void insert(OrderRecord order, Connection connection)
    throws SQLException;
  
  public abstract OrderRecord find(TransactionKey key, Connection connection)
    throws SQLException;
  
  public abstract void update(OrderRecord order, Connection connection)
    throws SQLException;
  
  public abstract void delete(TransactionKey key, Connection connection)
    throws SQLException;
}
