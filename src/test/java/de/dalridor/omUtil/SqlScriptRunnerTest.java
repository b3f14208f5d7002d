/*
 * Writes a small isql-style script to a temp file, runs it through SqlScriptRunner and reads the
 * table back to see what took effect.
 */
package de.dalridor.omUtil;

import static org.junit.Assert.assertEquals;

import de.dalridor.TestDatabase;
import de.dalridor.bis.query.SqlQuery;
import de.dalridor.bis.settings.AppConfig2;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class SqlScriptRunnerTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	@Test
	public void runsScriptWithSetTermBlockAndComments() throws Exception {
		File script = File.createTempFile("update", ".sql");
		script.deleteOnExit();
		// The script mixes the cases the runner handles: isql-only SET lines, line and block
		// comments, a SET TERM block whose body holds semicolons, and a semicolon inside a string
		// literal.
		Files.writeString(script.toPath(), String.join("\n",
				"SET SQL DIALECT 3; /* isql only */",
				"CREATE TABLE SCRIPT_T (ID INTEGER, TXT VARCHAR(20)); -- a table",
				"COMMIT;",
				"SET TERM ^ ;",
				"CREATE PROCEDURE SCRIPT_P (N INTEGER) RETURNS (NKEY INTEGER) AS",
				"BEGIN",
				"  INSERT INTO SCRIPT_T VALUES (:N, 'a;b'); /* ; inside */",
				"  NKEY = :N; SUSPEND;",
				"END^",
				"SET TERM ; ^",
				"COMMIT;",
				"SELECT * FROM SCRIPT_P(7);"));
		new SqlScriptRunner().runScript(AppConfig2.getInstance().getOmConnection(), script.getPath());

		SqlQuery q = new SqlQuery();
		q.setSelectClause("select ID, TXT from SCRIPT_T");
		q.buildAndPrepare();
		q.loadResults();
		Vector row = (Vector) q.getRows().get(0);
		// The row shows the procedure was created and called, and 'a;b' shows the literal was not
		// split at its semicolon.
		assertEquals(7, row.get(0));
		assertEquals("a;b", row.get(1));
	}
}
