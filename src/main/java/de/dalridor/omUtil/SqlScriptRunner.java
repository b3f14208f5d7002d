package de.dalridor.omUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a Firebird isql script (the database update scripts) over a JDBC connection: honours
 * SET TERM blocks, drops comments, turns COMMIT/ROLLBACK into the connection's calls and skips the
 * other isql-only SET commands. Stops at the first failing statement (logged).
 */
public class SqlScriptRunner {
	/**
	 * Matched against a whole statement: "SET TERM ^ ;" arrives as "SET TERM ^" and makes "^" the
	 * terminator; "SET TERM ; ^" switches back.
	 */
	private static final Pattern SET_TERM = Pattern.compile("(?is)SET\\s+TERM\\s+(\\S+)");
	private static final Pattern ISQL_SET = Pattern.compile("(?is)SET\\s+(SQL\\s+DIALECT|NAMES|AUTODDL|ECHO|BAIL|LIST|COUNT|HEADING|PLAN|PLANONLY|STATS|TIME|WARNINGS|WNG|BLOBDISPLAY|BLOB|ROWCOUNT|SQLDA_DISPLAY)\\b.*");

	public void runScript(Connection connection, String file) {
		String sql = null;
		try {
			String script = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
			try (Statement statement = connection.createStatement()) {
				for (String s : split(script)) {
					sql = s;
					// Issued only in manual commit mode; under auto-commit every statement is
					// already committed.
					if (s.matches("(?is)COMMIT(\\s+WORK)?")) {
						if (!connection.getAutoCommit()) {
							connection.commit();
						}
					} else if (s.matches("(?is)ROLLBACK(\\s+WORK)?")) {
						if (!connection.getAutoCommit()) {
							connection.rollback();
						}
					} else if (!ISQL_SET.matcher(s).matches() && statement.execute(s)) {
						// a selectable procedure does its work as its rows are fetched
						try (ResultSet rs = statement.getResultSet()) {
							while (rs.next()) {
								// fetch only
							}
						}
					}
				}
			}
			// A script without a final COMMIT still keeps its work.
			if (!connection.getAutoCommit()) {
				connection.commit();
			}
		} catch (IOException | SQLException e) {
			// sql is the failing statement, or null when the file could not be read. Nothing is
			// rolled back here.
			Logger.getLogger(SqlScriptRunner.class.getName()).log(Level.SEVERE, "Skript " + file + " abgebrochen bei: " + sql, e);
		}
	}

	/** The script's statements without terminators and comments; SET TERM changes the terminator. */
	static List<String> split(String script) {
		List<String> statements = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		String term = ";";
		int i = 0;
		int n = script.length();
		while (i < n) {
			char c = script.charAt(i);
			if (c == '/' && i + 1 < n && script.charAt(i + 1) == '*') {
				int end = script.indexOf("*/", i + 2);
				i = end < 0 ? n : end + 2;
				sb.append(' ');
				continue;
			}
			if (c == '-' && i + 1 < n && script.charAt(i + 1) == '-') {
				int end = script.indexOf('\n', i);
				// Stops at the newline, which is kept as whitespace.
				i = end < 0 ? n : end;
				continue;
			}
			// Quoted text is copied whole, so terminators and comment marks inside it survive; a
			// doubled '' closes and reopens the quote, giving the same text.
			if (c == '\'' || c == '"') {
				int end = i + 1;
				while (end < n && script.charAt(end) != c) {
					end++;
				}
				end = Math.min(end + 1, n);
				sb.append(script, i, end);
				i = end;
				continue;
			}
			if (script.startsWith(term, i)) {
				String s = sb.toString().trim();
				sb.setLength(0);
				i += term.length();
				Matcher m = SET_TERM.matcher(s);
				if (m.matches()) {
					term = m.group(1);
				} else if (!s.isEmpty()) {
					statements.add(s);
				}
				continue;
			}
			sb.append(c);
			i++;
		}
		// A last statement without a terminator is still run.
		if (!sb.toString().trim().isEmpty()) {
			statements.add(sb.toString().trim());
		}
		return statements;
	}
}
