/*
 * Runs the import-side DAOs against the test database over one shared connection opened in setUp.
 * setUp inserts the instrument that stack and mapping refer to by ISIN, so both depend on it;
 * instrument uses its own second ISIN. Each test inserts, reads back and changes its own rows,
 * then deletes them and checks that they are gone.
 */
package de.dalridor.dao.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.query.QueryHelper;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TransactionQuery;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.trading.Instrument;
import de.dalridor.trading.InstrumentKey;
import de.dalridor.trading.OrderRecord;
import de.dalridor.trading.Record;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The import path: instruments, the booking stack (TRANSACTIONSTAPEL) and the import-name mapping (WPMAP). */
public class ImportDaoTest {

	private static Connection con;

	@BeforeClass
	public static void setUp() throws Exception {
		TestDatabase.ensure();
		con = AppConfig2.getInstance().getOmConnection();
		Instrument wp = new Instrument();
		wp.setIsin("IMPORT1");
		wp.setName("Importpapier");
		wp.setCurrency("EUR");
		wp.setSecurityTypeId(1);
		new SecurityJdbcDao().insert(wp, con);
	}

	/** SecurityJdbcDao: find, change, delete. */
	@Test
	public void instrument() throws Exception {
		SecurityJdbcDao dao = new SecurityJdbcDao();
		Instrument wp = new Instrument();
		wp.setIsin("IMPORT2");
		wp.setName("Zweites");
		wp.setPointPipDisplay(1);
		dao.insert(wp, con);
		InstrumentKey key = new InstrumentKey();
		key.setIsin("IMPORT2");
		// Only the position changes between insert and update, so the find checks that update kept
		// the display flag from insert and stored the new position.
		wp.setPointPipDisplayPosition(4);
		dao.update(wp, con);
		Instrument found = dao.find(key, con);
		assertEquals(1, found.getPointPipDisplay());
		assertEquals(4.0, found.getPointPipDisplayPosition(), 0);
		dao.delete(key, con);
		assertNull(dao.find(key, con));
	}

	/** TransactionImporter fills the stack; the batch-booking panel lists it through TransactionQuery. */
	@Test
	public void stack() throws Exception {
		TransactionJdbcDao dao = new TransactionJdbcDao();
		OrderRecord order = new OrderRecord();
		order.setDepotId(1);
		order.setIsin("IMPORT1");
		order.setType(1);
		order.setQuantity(10);
		order.setDate(Timestamp.valueOf("2024-03-07 09:30:00"));
		order.setOrderTypeId(1);
		order.setMentalStatusId(-1);
		order.setMarketStatusId(-1);
		order.setTimeFrameId(-1);
		dao.insert(order, con);
		// insert writes the generated key back into the record; update, find and delete later
		// reach the row through getKey.
		assertTrue(order.getTransactionId() > 0);

		TransactionQuery list = new TransactionQuery("TRANSACTIONSTAPEL");
		list.load();
		// Column 3 of the first listed row holds the name of the instrument inserted in setUp, not
		// its ISIN.
		Vector row = (Vector) list.getRows().get(0);
		assertEquals("Importpapier", row.get(3));

		order.setQuantity(5);
		dao.update(order, con);
		OrderRecord stored = dao.find(order.getKey(), con);
		assertEquals(5.0, stored.getQuantity(), 0);
		// -1 marks an unset status: update stores it as NULL, as insert does, and find reads it back as -1.
		assertNull(Gui.value("select TRANSACTIONS_KEY_MENTALSTATUS from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_TRANSACTIONS = " + order.getTransactionId()));
		assertEquals(-1, stored.getMentalStatusId());
		// Saving the read-back record again must still leave its time frame column NULL.
		dao.update(stored, con);
		assertNull(Gui.value("select TRANSACTIONS_KEY_ZEITEBENE from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_TRANSACTIONS = " + order.getTransactionId()));
		dao.delete(order.getKey(), con);
		assertNull(dao.find(order.getKey(), con));
	}

	/** InstrumentMappingDialog writes WPMAP through WPMAP_I/U/D and lists it with QueryHelper; WpImportBuilder reads it by depot. */
	@Test
	public void mapping() throws Exception {
		SqlCommand cmd = new SqlCommand();
		cmd.setProcedureName("WPMAP_I");
		// The leading null lets WPMAP_I create the key that queryKey returns; the other values are
		// the import name, depot 1 and the ISIN from setUp.
		cmd.setParameterList("null,'DAX Future',1,'IMPORT1'");
		cmd.buildSql("SP");
		int key = cmd.queryKey();
		assertTrue(key > 0);

		cmd.setProcedureName("WPMAP_U");
		// Passing the key from the insert renames that same row instead of adding a new one.
		cmd.setParameterList(key + ",'FDAX',1,'IMPORT1'");
		cmd.buildSql("SP");
		assertTrue(cmd.queryKey() > 0);
		QueryHelper q = new QueryHelper();
		// The depot is bound through a placeholder, so prepareStatement must run before setInt and
		// load.
		q.setFilter(" where WPMAP_KEY_DEPOT = ? ");
		q.prepareStatement();
		q.getStatement().setInt(1, 1);
		q.load();
		assertEquals("FDAX", ((Vector) q.getRows().get(0)).get(1));
		List found = new WpMapDao().findByDepot(1, con);
		assertEquals("IMPORT1", ((Record) found.get(0)).getIsin());

		cmd.setProcedureName("WPMAP_D");
		cmd.setParameterList(String.valueOf(key));
		cmd.buildSql("SP");
		assertTrue(cmd.queryKey() > 0);
		// The empty result relies on this being the only mapping for depot 1.
		assertEquals(0, new WpMapDao().findByDepot(1, con).size());
	}
}
