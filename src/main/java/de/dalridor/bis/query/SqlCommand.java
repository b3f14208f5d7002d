/*
 * Runs SQL against the connection held by the AppConfig2 singleton through one Statement created
 * in the constructor, and assembles insert, update, delete or procedure-select text from fields
 * set beforehand. Callers either pass SQL text to the String overloads, or fill the fields, call
 * buildSql to write the result into sql, and then call a no-argument execute, runUpdate,
 * countUpdated, queryKey or queryResultSet. Every execution method catches SQLException, logs it
 * and reports failure only through its return value. setTableName must come before setWhereClause
 * for the _mandant condition to be added.
 */
package de.dalridor.bis.query;

import de.dalridor.bis.settings.AppConfig2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SqlCommand {
  protected AppConfig2 manager;
  private Connection connection;
  private String sql;
  /**
   * Shared by every execution method. Only the constructor assigns it and closeStatement sets it
   * back to null, and nothing in this class creates it again.
   */
  private Statement statement;
  private String procedurePrefix="execute procedure";
  private String procedureParameters="";
  private String procedureName="";
  private String insertPrefix="insert into";
  private String updatePrefix="update";
  private String deletePrefix="delete from";
  private String whereClause="";
  private String columnList="";
  private String valueList="";
  private String tableName="";
  /**
   * These error texts and the title are only stored and returned here, for callers to show.
   */
  private String insertErrorMessage="Beim Versuch zu speichern ist ein Fehler aufgetreten.\nBitte überprüfen Sie Ihre Eingaben!";
  private String updateErrorMessage="Beim Versuch zu speichern ist ein Fehler aufgetreten.\nBitte überprüfen Sie Ihre Eingaben!";
  private String deleteErrorMessage="Beim Versuch zu löschen ist ein Fehler aufgetreten.";
	private String errorTitle="Fehler";
	/**
	 * Raw list whose elements valuesAsString joins into text.
	 */
	private ArrayList values;
	
	public SqlCommand() {
		manager=AppConfig2.getInstance();
		sql="";
		connection=manager.getOmConnection();
		// instanceof is false for null, so a missing connection only writes a log entry and leaves
		// statement null.
		if (connection instanceof Connection) {
			try {
				statement = connection.createStatement();
			} catch (SQLException ex) {
				Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Fehler im Konstruktor von DbSqlCommand -> con1.createStatement",ex);
			}
		}
		else
		{
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Konstruktor: DbSqlCommand() -> con1 ist keine Instanz von Connection");
		}
	}

	public void setSql(String s) {
		this.sql=s;	
	}

	/**
	 * Returns the flag from Statement.execute: true when the first result is a ResultSet. False
	 * covers both an update count and a logged failure.
	 */
	public boolean executeSql(String s) {
		boolean ret=false;
		try {
			ret=statement.execute(s);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
		}
		return ret;
	}

	public boolean execute() {
		boolean ret=false;
		try {
			ret=statement.execute(sql);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
		}
		return ret;
	}

	/**
	 * Reads nKey from every row and keeps the last one, so rows 5 then 7 give 7. No rows leave the
	 * default 1, and an SQLException returns 0, which a stored key of 0 would look like.
	 */
	public int queryKey(String sq) {
		int val=1;
		try {
			ResultSet resultSet = statement.executeQuery(sq);
			while (resultSet.next()) {
				val = resultSet.getInt("nKey");
			}
			resultSet.close();
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
			val=0;
		}
		return val;
	}

	/**
	 * Works like queryKey(String) on the stored sql, but the log entry also holds the statement
	 * text.
	 */
	public int queryKey() {
		int val=1;
		try {
			ResultSet resultSet = statement.executeQuery(sql);
			while (resultSet.next()) {
				val = resultSet.getInt("nKey");
			}
			resultSet.close();
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"SQL-Exception in Klasse:"+getClass().getName()+"\n"+"SQL-Statement: "+sql+"\n",ex);
			val=0;
		}
		return val;
	}

	public void closeStatement() {
		if (statement!=null) {
			try {
				statement.close();
				// Reset only after close succeeds; if close throws, the field keeps the old
				// Statement.
				statement=null;
			} catch (SQLException ex) {
				Logger.getLogger(SqlCommand.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * Returns 1 on success whatever the number of affected rows, and 0 after a logged
	 * SQLException; countUpdated gives the count.
	 */
	public int runUpdate(String sq) {
		int ret=1;
		try {
			statement.executeUpdate(sq);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
			ret=0;
		}
		return ret;
	}

	public int runUpdate() {
		int ret=1;
		try {
			statement.executeUpdate(sql);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
			ret=0;
		}
		return ret;
	}

	/**
	 * Returns the affected row count, so 0 means either that no rows matched or that the call
	 * failed and was logged.
	 */
	public int countUpdated(String sq) {
		int n=0;
		try {
			n=statement.executeUpdate(sq);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
		}
		return n;
	}	

	public int countUpdated() {
		int n=0;
		try {
			n=statement.executeUpdate(sql);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
		}
		return n;
	}

	/**
	 * Returns null on failure. The caller must close the result set, and under JDBC rules running
	 * another statement on the shared Statement closes it.
	 */
	public ResultSet queryResultSet(String sq) {
	 ResultSet resultSet=null;
		try {
			resultSet = statement.executeQuery(sq);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
		}
		return resultSet;
	}

	public ResultSet queryResultSet() {
	 ResultSet resultSet=null;
		try {
			resultSet = statement.executeQuery(sql);
		} catch (SQLException ex) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,"Uncaught sql-exception",ex);
		}
		return resultSet;		
	}	

	public String getProcedurePrefix() {
		return procedurePrefix;
	}

	public void setProcedurePrefix(String procedurePrefix) {
		this.procedurePrefix = procedurePrefix;
	}

	public String getParameterList() {
		return procedureParameters;
	}

	public void setParameterList(String procedureParameters) {
		this.procedureParameters = procedureParameters;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	/**
	 * Mode "" or "SP" builds a procedure select: name p with parameters "1,2" gives select * from
	 * p (1,2). "UPD" adds no set keyword, so columnList must carry it: table depot with "set a=1"
	 * gives update depot set a=1. Any other mode leaves sql unchanged, and s must not be null.
	 */
	public void buildSql(String s) {
		if (s.isEmpty() || s.equalsIgnoreCase("SP")) {
			if ( this.procedureParameters.trim().isEmpty()) {
				this.sql="select * from "+this.procedureName;
			}else {
				this.sql="select * from "+this.procedureName+" ("+this.procedureParameters+")";
			}
		}
		else if (s.equalsIgnoreCase("UPD")) {
			this.sql=updatePrefix+" "+tableName+" "+this.columnList;
			if (this.whereClause.length()>0) {
				this.sql=this.sql+" where "+this.whereClause;
			}
		}
		else if (s.equalsIgnoreCase("INS")) {
			this.sql=insertPrefix+" "+tableName+" ("+this.columnList+") values ("+this.valueList+")";
		}
		else if (s.equalsIgnoreCase("DEL")) {
			// The trailing space plus " where " gives a double space, which SQL ignores.
			this.sql=deletePrefix+" "+tableName+" ";
			if (this.whereClause.length()>0) {
				this.sql=this.sql+" where "+this.whereClause;
			}
		}

	}

	public String getInsertPrefix() {
		return insertPrefix;
	}

	public void setInsertPrefix(String insertPrefix) {
		this.insertPrefix = insertPrefix;
	}

	public String getUpdatePrefix() {
		return updatePrefix;
	}

	public void setUpdatePrefix(String updatePrefix) {
		this.updatePrefix = updatePrefix;
	}

	public String getDeletePrefix() {
		return deletePrefix;
	}

	public void setDeletePrefix(String deletePrefix) {
		this.deletePrefix = deletePrefix;
	}

	public String getWhereClause() {
		return whereClause;
	}

	/**
	 * With a table name set, prepends the _mandant condition: table "depot " with clause "id=3"
	 * becomes depot_mandant = <getDayString value> and id=3. The combined text is what gets
	 * stored, so passing getWhereClause back in adds the condition a second time.
	 */
	public void setWhereClause(String whereClause) {
		if ( tableName.length()>0)
		{
			this.whereClause = tableName.trim()+"_mandant = "+manager.getDayString()+" and "+whereClause;
		}
		else {
			this.whereClause = whereClause;
		}
	}

	public String getColumnList() {
		return columnList;
	}

	public void setColumnList(String columnList) {
		this.columnList = columnList;
	}

	public String getValueList() {
		return valueList;
	}

	public void setValueList(String valueList) {
		this.valueList = valueList;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getInsertErrorMessage() {
		return insertErrorMessage;
	}

	public void setInsertErrorMessage(String insertErrorMessage) {
		this.insertErrorMessage = insertErrorMessage;
	}

	public String getUpdateErrorMessage() {
		return updateErrorMessage;
	}

	public void setUpdateErrorMessage(String updateErrorMessage) {
		this.updateErrorMessage = updateErrorMessage;
	}

	public String getDeleteErrorMessage() {
		return deleteErrorMessage;
	}
	
	public String getErrorTitle() {
		return errorTitle;
	}	

	public void setDeleteErrorMessage(String deleteErrorMessage) {
		this.deleteErrorMessage = deleteErrorMessage;
	}
	
	public ArrayList getValues() {
		return values;
	}

	public void setErrorTitle(String errorTitle) {
		this.errorTitle = errorTitle;
	}

	public void setValues(ArrayList values) {
		this.values = values;
	}

	/**
	 * Joins the toString of each element with commas and no spaces, so [1, a] gives 1,a; a null
	 * list gives an empty string.
	 */
	public String valuesAsString() {
		String s="";
		if (this.values instanceof ArrayList) {
			Iterator it=this.values.iterator();
			while (it.hasNext()) {
				Object o=it.next();
				s=s+o.toString();
				if (it.hasNext()) {
					s=s+",";
				}
			}
		}
		return s;
	}
	
	public Connection getConnection() {
		return connection;
	}
	
}
