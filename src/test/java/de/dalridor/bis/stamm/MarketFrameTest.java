package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MarketFrameTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void listsSavesChangesAndDeletesMarkets() throws Exception {
		int before = count("MARKT");
		MarketFrame frame = edt(MarketFrame::new);
		assertEquals(before, frame.table.getRowCount());

		act(frame, "handlePropertyChange", "new");
		text(frame, "nameField", "Testmarkt");
		act(frame, "handlePropertyChange", "saveNew");
		assertEquals(1, count("MARKT where MARKT_MARKT = 'Testmarkt'"));
		assertEquals(before + 1, frame.table.getRowCount());

		act(frame, "handlePropertyChange", "change");
		text(frame, "nameField", "Testmarkt 2");
		act(frame, "handlePropertyChange", "save");
		assertEquals(1, count("MARKT where MARKT_MARKT = 'Testmarkt 2'"));

		act(frame, "handlePropertyChange", "delete");
		assertEquals(before, count("MARKT"));
		assertEquals(before, frame.table.getRowCount());
	}
}
