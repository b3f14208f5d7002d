/*
 * Declares create, read, update and delete for Instrument objects keyed by InstrumentKey, over a
 * caller-supplied Connection. SecurityJdbcDao implements it against the WERTPAPIERE table.
 */
package de.dalridor.dao;

import de.dalridor.trading.Instrument;
import de.dalridor.trading.InstrumentKey;

import java.sql.Connection;
import java.sql.SQLException;

public abstract interface SecurityDao
{
  public abstract void insert(Instrument security, Connection connection)
    throws SQLException;
  
  public abstract Instrument find(InstrumentKey key, Connection connection)
    throws SQLException;
  
  public abstract void update(Instrument security, Connection connection)
    throws SQLException;
  
  public abstract void delete(InstrumentKey key, Connection connection)
    throws SQLException;
}
