package de.dalridor.bis.query;

import static org.junit.Assert.assertEquals;

import de.dalridor.TestDatabase;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The transaction export names the mental status from MENTALSTATUS (it joined the measure status table MNSTATUS). */
public class TransactionExportQueryTest {

	private static int call(String name, String params) {
		SqlCommand cmd = new SqlCommand();
		cmd.setProcedureName(name);
		cmd.setParameterList(params);
		cmd.buildSql("SP");
		return cmd.queryKey();
	}

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	@Test
	public void mentalStatusText() {
		call("DEPOT_I", "6,'Export','',10000,0,2,'EUR',1");
		call("WERTPAPIERE_I", "'EXP1','','','Exportpapier',null,0,'EUR',1,1,1,1,0,0");
		int mental = call("MENTALSTATUS_I", "null,'gelassen'");
		call("MNSTATUS_I", "null,'offen'");
		call("buchen", "null,6,'EXP1',1,5,'07.03.2024 10:00:00',50,0,'EUR',45,60,0,'',null,null,1," + mental + ",null,null");

		TransactionExportQuery q = new TransactionExportQuery();
		q.placeholder(6, null, null);
		q.loadResults();
		int col = q.getColumnNames().indexOf("MENTALSTATUS_MENTALSTATUS");
		assertEquals("gelassen", ((Vector) q.getRows().get(0)).get(col));
		assertEquals("Mentalstatus", q.getCache().get("MENTALSTATUS_MENTALSTATUS"));
	}
}
