/*
 * Replays the startup steps one at a time against the test database. It loads DbSettings from the
 * config, opens and closes a connection of its own, checks the database version and reads the
 * system options.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;
import de.dalridor.bis.d.ConfigLoader;
import de.dalridor.bis.d.DbSettings;
import de.dalridor.bis.data.SystemOptionsQuery;
import de.dalridor.omUtil.OmUtil;

import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start sequence: config (without universaltimer keys), connection, version check, SYSOPT. */
public class StartupDatabaseTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	@Test
	public void startsAgainstTheConfiguredDatabase() throws Exception {
		DbSettings settings = new ConfigLoader().load();
		assertEquals("3050", settings.getPort());

		Connection own = new DbConnection().getConnection();
		assertNotNull(own);
		own.close();

		// isDbVersionCurrent fills this array, and its first element is expected to be 8014 for
		// the test database.
		int[] version = {0, 0};
		assertTrue(OmUtil.isDbVersionCurrent(version));
		assertEquals(8014, version[0]);

		SystemOptionsQuery options = new SystemOptionsQuery();
		assertFalse(options.isMemosOnStartup());
		assertEquals("EUR", options.getCurrency().trim());
	}
}
