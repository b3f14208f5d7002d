package de.dalridor.bis.dashboard.statistics.model;

/**
 * Holder for one query parameter: a label, the SQL it belongs to, its bound value and a text
 * prefix.
 */
public class Params {
	
	private String label;
	private String sql;
	private Object value;
	/**
	 * Defaults to empty rather than null so the prefix can be concatenated without a null check.
	 */
	private String prefix = "";

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return the sql
	 */
	public String getSql() {
		return sql;
	}
	/**
	 * @param sql the sql to set
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}
	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		this.value = value;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
}
