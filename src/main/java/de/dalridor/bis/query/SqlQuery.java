/*
 * SqlQuery runs SQL through the single connection that AppConfig2 hands out, keeping one prepared
 * statement and its latest result set as shared state. A caller either sets the select, join,
 * group and order clauses and calls buildAndPrepare, or passes finished SQL to prepareSql. It then
 * binds parameters and either calls loadResults, which copies every row into Vectors with an extra
 * row-index column, or createDataSource, which hands the live result set to JasperReports. SQL
 * errors are logged rather than thrown, so later calls can find null fields; closeResources
 * releases the statement and result set.
 */
package de.dalridor.bis.query;

import de.dalridor.bis.settings.AppConfig2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRResultSetDataSource;

public class SqlQuery {
	protected AppConfig2 manager;
	private Connection connection;
	private ResultSet resultSet;
	private String sql;
	private PreparedStatement statement;
	/**
	 * Filled by loadResults; each element is a Vector of columnCount values, the last being the
	 * zero-based row index.
	 */
	private Vector rows;
	private Vector columnNames;
	private Vector columnLabels;
	/**
	 * Counts the result columns plus the added "zeilenindex" column.
	 */
	private int columnCount;
	/**
	 * Holds a java.sql.Types code for each column, with Types.INTEGER for the index column;
	 * convertValue reads it by position.
	 */
	private int[] columnTypes;
	private String selectClause;
	private String joinClause;
	private String orderClause;
	private String groupClause;
	private int maxRows=0;
	private ArrayList parameters=null;
	/**
	 * First position in parameters that buildSqlWithParameters substitutes.
	 */
	private int parameterIndex=0;
	private HashMap cache=null;

	public SqlQuery() {
		manager= AppConfig2.getInstance();
		sql="";
		// The connection is fetched once here and can be null; only a warning is logged, and each
		// later prepare then logs a severe error instead.
		connection=manager.getOmConnection();
		if ( connection==null) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING,"Es konnte keine Verbindung mit der Datenbank hergestellt werden!");
		}
	}

	public void setSql(String s) {
		this.sql=s;
	}
	
	public String getSql() { return sql; }

	public void prepareSql(String s) {
		// instanceof is false for null, so a missing connection takes the else branch.
		if (connection instanceof Connection) {
			try {
				statement=connection.prepareStatement(s);
			} catch (SQLException ex) {
				Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
			}
		} else {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Fehler in DbSqlAbfrage.setPrepStmt() -> con1 ist keine Instance von Connection");
		}		
	}

	public void buildAndPrepare() {
		// The clauses join in select, join, group, order order, separated by single spaces, and
		// null clauses are skipped; without a select clause they are appended to whatever sql
		// already holds.
		if (selectClause!=null) sql=selectClause;
		if (joinClause!=null) sql=sql+" "+joinClause;
		if (groupClause!=null) sql=sql+" "+groupClause;		
		if (orderClause!=null) sql=sql+" "+orderClause;
		if (connection instanceof Connection)
		{
			try {
				statement=connection.prepareStatement(sql);
			} catch (SQLException ex) {
				Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
			}		
		} else {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Fehler in DbSqlAbfrage.setPrepStmt() -> con1 ist keine Instance von Connection");
		}
	}	

	public PreparedStatement getStatement() {
		return statement;
	}
	
	public void executeQuery() {
		// With no prepared statement the previous resultSet is left as it was.
		if (statement instanceof PreparedStatement) {
			try {
				resultSet = statement.executeQuery();
			} catch (SQLException ex) {
				Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
			}
		} else {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Fehler in DbSqlAbfrage.execPrepStmt() -> pstmt1 ist keine Instanz von PreparedStatement");
		}		
	}
	
	public ResultSet getResultSet() {
		return resultSet;
	}
	
	public String getSelectClause() {
		return selectClause;
	}

	public void setSelectClause(String selectClause) {
		this.selectClause = selectClause;
	}

	public String getJoinClause() {
		return joinClause;
	}

	public void setJoinClause(String joinClause) {
		this.joinClause = joinClause;
	}
	
	/**
	 * With append true the text is added directly, with no separator.
	 */
	public void appendJoinClause(String s, boolean append) {
		if (append) {
			joinClause=joinClause+s;
		}
		else {
			joinClause=s;
		}
	}

	public String getOrderClause() {
		return orderClause;
	}

	public void setOrderClause(String orderClause) {
		this.orderClause = orderClause;
	}

	public String getGroupClause() {
		return groupClause;
	}

	public void setGroupClause(String groupClause) {
		this.groupClause = groupClause;
	}
	
	public void setStringParameter(int paramIndex, String x) {
		try {
			// Parameter indexes are 1-based as in JDBC, and a statement must already be prepared.
			this.getStatement().setString(paramIndex, x);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
		}
	}
	
	public void setIntParameter(int paramIndex, int n) {
		try {
			this.getStatement().setInt(paramIndex, n);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
		}
	}
	
	public void setTimestampParameter(int paramIndex, Timestamp t) {
		try {
			this.getStatement().setTimestamp(paramIndex, t);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
		}
	}	
	
	public void loadResults() {
		this.executeQuery();
		rows=new Vector();
		columnNames = new Vector();
		columnLabels = new Vector();
		int nr = 0;
		int colType=0;
		int index = 0;
		try {
			ResultSetMetaData rsmd = resultSet.getMetaData();
			int columns = rsmd.getColumnCount();
			// One extra slot is reserved for the row index: three result columns give columns = 4,
			// labels [c1, c2, c3, zeilenindex] and a last type of INTEGER.
			columns++;
			columnCount=columns;
			this.columnTypes = new int[columns];
			for(int i = 1; i <=columns; i++) {
				if (i==columns) {
					columnLabels.addElement("zeilenindex");
					columnTypes[i-1]=Types.INTEGER;
				}
				else {
					columnLabels.addElement(rsmd.getColumnName(i));
					columnTypes[i-1]=rsmd.getColumnType(i);
				}
			}
			while (resultSet.next()) {
				Vector oneRow = new Vector();
				// setSize fills the row with nulls, so columns whose type reaches the default
				// branch stay null.
				oneRow.setSize(columns);
				for (int i = 1; i <= columns; i++) {
					if (i==columns) {
						// index starts at 0 and rises once per row, so it equals the row's
						// position in rows.
						oneRow.setElementAt(new Integer(index), i-1);
					}
					else {
						colType = rsmd.getColumnType(i);
						switch (colType) {
							case Types.VARCHAR: oneRow.setElementAt(resultSet.getString(i), i-1); break;
							case Types.CHAR: oneRow.setElementAt(resultSet.getString(i), i-1); break;
							case Types.TINYINT: oneRow.setElementAt(new Integer(resultSet.getInt(i)), i-1); break;
							case Types.SMALLINT: oneRow.setElementAt(new Integer(resultSet.getInt(i)), i-1); break;
							case Types.INTEGER: oneRow.setElementAt(new Integer(resultSet.getInt(i)), i-1); break;
							case Types.BIGINT: oneRow.setElementAt(new Integer(resultSet.getInt(i)), i-1); break;
							case Types.FLOAT: oneRow.setElementAt(new Float(resultSet.getFloat(i)), i-1); break;
							case Types.DECIMAL: oneRow.setElementAt(new Double(resultSet.getDouble(i)), i-1); break;	
							case Types.DOUBLE: oneRow.setElementAt(new Double(resultSet.getDouble(i)), i-1); break;
							case Types.BLOB: oneRow.setElementAt(resultSet.getBlob(i), i-1); break;
							case Types.LONGVARCHAR: oneRow.setElementAt(resultSet.getBlob(i), i-1); break;		
							case Types.NUMERIC: oneRow.setElementAt(new Double(resultSet.getDouble(i)), i-1); break;
							case Types.TIMESTAMP: oneRow.setElementAt(resultSet.getTimestamp(i), i-1); break;
							default: break;
						}
					}
				}
				index++;
				rows.addElement(oneRow);
				nr++;
			}
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
		}
		// columnNames and columnLabels get the same entries, and getRowMaps uses columnNames as
		// its keys.
		columnNames=(Vector)columnLabels.clone();
		try {
			// Only the result set is closed here; the statement stays open, so it can be executed
			// again or released by closeResources.
			if (resultSet!=null) resultSet.close();
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught exception",ex);
		}
	}
	
	/**
	 * The returned source reads the open result set, so closeResources must not run until the
	 * report has been filled.
	 */
	public JRResultSetDataSource createDataSource() {
		this.executeQuery();
		JRResultSetDataSource rsds = new JRResultSetDataSource(resultSet);
		return rsds;
	}
	
	public Vector getRows() {
		return rows;
	}

	public Vector getColumnNames() {
		return columnNames;
	}

	public Vector getColumnLabels() {
		return columnLabels;
	}
	
	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * coltype is the zero-based column position in columnTypes, which loadResults sets, so
	 * loadResults must run first. For INTEGER columns, null or "null" gives null and an empty
	 * string gives 0; the other numeric types parse s directly.
	 */
	public Object convertValue(String s, int coltype) {
		Object o=null;
		String dateFormat = "dd.MM.yyyy HH:mm:ss";
		switch (columnTypes[coltype]) {
			case Types.VARCHAR: o=s; break;
			case Types.CHAR: o=s; break;
			case Types.TINYINT: o=new Integer(s); break;
			case Types.SMALLINT: o=new Integer(s); break;
			case Types.INTEGER: {
				if (s!=null && !s.equalsIgnoreCase("null")) {
					if (s.length()==0) s="0";
					o=new Integer(s); 
				}
			}
			break;
			case Types.FLOAT: o=new Float(s); break;
			case Types.DECIMAL: o=new Double(s); break;	
			case Types.DOUBLE: o=new Double(s); break;
			case Types.NUMERIC: o=new Double(s); break;
			case Types.TIMESTAMP: {
				if (s!=null) {
					try {
						// A string of at most ten characters is taken as a bare day, so "
						// 00:00:00" is added to fit the dd.MM.yyyy HH:mm:ss pattern; a parse
						// failure is logged and null is returned.
						if (s.trim().length()<=10) {
							s=s.trim()+" 00:00:00";
						}
						o=Timestamp.valueOf(LocalDateTime.from(DateTimeFormatter.ofPattern(dateFormat).parse(s)));
					} catch (Exception ex) {
						Logger.getLogger(SqlQuery.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
			}
			// TIMESTAMP reaches here by fall-through, which only breaks and leaves o unchanged.
			default: break;
		}
		return o;
	}
	
	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
	
	public ArrayList getParameters() {
		return parameters;
	}

	public void setParameters(ArrayList parameters) {
		this.parameters = parameters;
	}	
	
	/**
	 * Builds text from the join clause alone, leaving joinClause and sql unchanged. The clause is
	 * split at each '?', and each token is followed by the next parameter, cast to String, while
	 * any remain. For example, "a=? and b=?" with ["1","2"] and index 0 gives the tokens "a=" and
	 * " and b=", so the result is "a=1 and b=2".
	 */
	public String buildSqlWithParameters() {
		String s="";
		int i=parameterIndex;
		int maxI=parameters.size()-1;
		StringTokenizer tokenizer=new StringTokenizer(this.getJoinClause(),"?");
		while (tokenizer.hasMoreTokens()) {
			if (i<=maxI) {
				s=s+tokenizer.nextToken()+(String)parameters.get(i++);
			}
			else {
				s=s+tokenizer.nextToken();
			}
		}
		return s;
	}

	public int getParameterIndex() {
		return parameterIndex;
	}

	public void setParameterIndex(int parameterIndex) {
		this.parameterIndex = parameterIndex;
	}

	/**
	 * The result set is closed before its statement, and objects that are already closed are
	 * skipped; the connection stays open.
	 */
	public void closeResources() {
		if (resultSet!=null) {
			try {
				if (!resultSet.isClosed()) resultSet.close();
			} catch (SQLException ex) {
				Logger.getLogger(SqlQuery.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		if (statement!=null) {
			try {
				if (!statement.isClosed()) statement.close();
			} catch (SQLException ex) {
				Logger.getLogger(SqlQuery.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
	
	public Connection getConnection() {
		return connection;
	}

	// Empty hook; does nothing in this class
	public void placeholder(Integer key, Timestamp t1, Timestamp t2) {
	
	}	
	
	/**
	 * Turns each loaded row into a HashMap keyed by column name, including "zeilenindex"; before
	 * loadResults, or when there are no rows, the list is empty.
	 */
	public ArrayList getRowMaps() {
		ArrayList l=new ArrayList();
		if (rows instanceof Vector && rows.size()>0) {
			for (Object ro : rows) {
				if (ro instanceof Vector) {
					HashMap hm=new HashMap();
					Vector v=(Vector)ro;
					if (v instanceof Vector) {
						for (int i=0;i<v.size();i++) {
							Object o=v.get(i);
							hm.put(columnNames.get(i), o);
						}
					}
					l.add(hm);
				}
			}
		}
		return l;
	}

	public HashMap getCache() {
		return cache;
	}	

}
