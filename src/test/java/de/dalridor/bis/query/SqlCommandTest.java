/*
 * Checks two behaviours of the query classes against the test database. First, buildSql with an
 * empty kind yields a callable procedure call, shown with a throwaway procedure that returns its
 * input plus one. Second, a count(*) read through SqlQuery.loadResults arrives as an Integer.
 */
package de.dalridor.bis.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class SqlCommandTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	/** buildSql("") (14 callers) must build the procedure call "SP" builds. */
	@Test
	public void emptyKindBuildsTheProcedureCall() {
		SqlCommand cmd = new SqlCommand();
		// The procedure returns N + 1, so the input 4 must come back from queryKey as 5.
		cmd.executeSql("create procedure BUILDSQL_P (N integer) returns (NKEY integer) as begin NKEY = :N + 1; suspend; end");
		cmd.setProcedureName("BUILDSQL_P");
		cmd.setParameterList("4");
		cmd.buildSql("");
		assertEquals(5, cmd.queryKey());
	}

	/** COUNT(*) is BIGINT in Firebird 3: loadResults must keep it (ThresholdChecker casts it). */
	@Test
	public void loadResultsKeepsBigint() {
		SqlQuery q = new SqlQuery();
		q.setSelectClause("select count(*) from VERSION");
		q.buildAndPrepare();
		q.loadResults();
		Object count = ((Vector) q.getRows().get(0)).get(0);
		assertTrue(count instanceof Integer);
		assertEquals(1, (int) (Integer) count);
	}
}
