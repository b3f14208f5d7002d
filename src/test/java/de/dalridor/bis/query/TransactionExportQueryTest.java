/*
 * Books a transaction in depot 6 that carries a mental status key from MENTALSTATUS_I, with an
 * MNSTATUS row named offen also present. The test checks that the TransactionExportQuery column
 * MENTALSTATUS_MENTALSTATUS holds gelassen and that its cache maps that column to the caption
 * Mentalstatus.
 */
package de.dalridor.bis.query;

import static org.junit.Assert.assertEquals;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The transaction export names the mental status from MENTALSTATUS (it joined the measure status table MNSTATUS). */
public class TransactionExportQueryTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	@Test
	public void mentalStatusText() {
		Gui.sp("DEPOT_I", "6,'Export','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'EXP1','','','Exportpapier',null,0,'EUR',1,1,1,1,0,0");
		int mental = Gui.sp("MENTALSTATUS_I", "null,'gelassen'");
		Gui.sp("MNSTATUS_I", "null,'offen'");
		Gui.sp("buchen", "null,6,'EXP1',1,5,'07.03.2024 10:00:00',50,0,'EUR',45,60,0,'',null,null,1," + mental + ",null,null");

		TransactionExportQuery q = new TransactionExportQuery();
		q.placeholder(6, null, null);
		q.loadResults();
		// The column is found by name, so its position in the export does not matter.
		int col = q.getColumnNames().indexOf("MENTALSTATUS_MENTALSTATUS");
		assertEquals("gelassen", ((Vector) q.getRows().get(0)).get(col));
		assertEquals("Mentalstatus", q.getCache().get("MENTALSTATUS_MENTALSTATUS"));
	}
}
