/*
 * Round-trips target values through TargetProcedures and TargetQuery, and goals through the
 * ZIELE_I, ZIELE_U and ZIELE_D procedures called by SqlCommand and read by ZieleQuery. Each part
 * creates a record, changes it, checks the change on reading back and deletes it. Because each
 * part reads element 0 and ends on an empty list, no other targets or goals may exist in the
 * database.
 */
package de.dalridor.bis.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;
import de.dalridor.bis.dbo.ReportRow;
import de.dalridor.bis.dbo.TargetTransferable;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/** Target values (SOLL, SollPanel) and goals (ZIELE, TargetManagerFrame) saved, read back, changed and deleted. */
public class TargetsTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	/**
	 * Runs a fresh TargetQuery through prepare, execute and load, and closes it before the rows
	 * are returned.
	 */
	private static ArrayList targets() {
		TargetQuery q = new TargetQuery();
		q.buildAndPrepare();
		q.executeQuery();
		ArrayList rows = q.loadTargets();
		q.closeResources();
		return rows;
	}

	@Test
	public void targetValues() {
		ReportRow row = new ReportRow();
		row.setLabel("Trefferquote");
		row.setMinimum(40.0);
		row.setNote("Monat");
		int key = new TargetProcedures().saveTarget(row);
		assertTrue(key > 0);

		// Giving the row the returned key turns the second save into a change of the same target;
		// the single row read back and the empty list after one delete bear this out.
		row.setRowNumber(key);
		row.setMaximum(30.0);
		assertTrue(new TargetProcedures().saveTarget(row) > 0);
		ReportRow back = (ReportRow) targets().get(0);
		assertEquals(30.0, back.getMaximum(), 0);
		// Fields never set read back as a null average and an empty code.
		assertNull(back.getAverage());
		assertEquals("", back.getCode());

		assertTrue(new TargetProcedures().deleteTarget(row) > 0);
		assertEquals(0, targets().size());
	}

	@Test
	public void goals() {
		SqlCommand cmd = new SqlCommand();
		cmd.setProcedureName("ZIELE_I");
		cmd.setParameterList("null,null,'Ziel','<p/>',null,null,null,null,'31.12.2024',null,50,0,0");
		cmd.buildSql("SP");
		int key = cmd.queryKey();
		assertTrue(key > 0);
		cmd.setProcedureName("ZIELE_U");
		// The first parameter is now the key, naming the goal ZIELE_U changes; title and ratio go
		// from Ziel and 50 to Ziel neu and 75.
		cmd.setParameterList(key + ",null,'Ziel neu','<p/>',null,null,null,null,'31.12.2024',null,75,0,0");
		cmd.buildSql("SP");
		assertTrue(cmd.queryKey() > 0);

		ZieleQuery q = new ZieleQuery();
		q.executeQuery();
		TargetTransferable goal = (TargetTransferable) q.readZiele().get(0);
		assertEquals(key, goal.getUnitNo());
		assertEquals("Ziel neu", goal.getTitle());
		assertEquals(75.0, goal.getRatio(), 0);

		cmd.setProcedureName("ZIELE_D");
		cmd.setParameterList(String.valueOf(key));
		cmd.buildSql("SP");
		assertTrue(cmd.queryKey() > 0);
		q = new ZieleQuery();
		q.executeQuery();
		assertEquals(0, q.readZiele().size());
	}
}
