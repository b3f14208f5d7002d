/*
 * Declares create, read, update and delete for Record objects keyed by RecordKey. Every call runs
 * on a JDBC Connection the caller supplies and may throw SQLException.
 */
package de.dalridor.dao;

import de.dalridor.trading.Record;
import de.dalridor.trading.RecordKey;

import java.sql.Connection;
import java.sql.SQLException;

public abstract interface RecordDao
{
  public abstract void insert(Record record, Connection connection)
    throws SQLException;
  
  public abstract Record find(RecordKey key, Connection connection)
    throws SQLException;
  
  public abstract void update(Record record, Connection connection)
    throws SQLException;
  
  public abstract void delete(RecordKey key, Connection connection)
    throws SQLException;
}
