/*
 * Drives the modal security search dialog: seeds one instrument, opens the dialog, takes the first
 * row of its result panel and checks that the ISIN reaches the caller's KeyModel and that the
 * dialog is closed.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.dalridor.ui.KeyModel;

import java.beans.PropertyChangeEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class SecuritySearchTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	/** The modal search lists the instruments and hands the chosen ISIN back through the KeyModel. */
	@Test
	public void dialogReturnsTheChosenIsin() throws Exception {
		dbValue("select nKey from WERTPAPIERE_I('US0378331005', '865985', 'AAPL', 'Apple', null, 0, 'USD', 0, 1, 0.01, 0.01, 0, 0)");
		KeyModel key = new KeyModel();
		DlgWpSuche dialog = edt(() -> new DlgWpSuche(JOptionPane.getRootFrame(), true, key));
		// setVisible on a modal dialog blocks until it closes, so it is queued with invokeLater
		// instead of run through edt, and the test polls until the dialog shows.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		while (!dialog.isShowing()) {
			Thread.sleep(50);
		}
		SecurityPanel result = (SecurityPanel) get(dialog, "resultPanel");
		assertEquals(count("WERTPAPIERE"), result.table.getRowCount());

		edt(() -> {
			result.table.setRowSelectionInterval(0, 0);
			// Fires the lastAction event with the value take-it that the result panel handles,
			// with row 0 selected.
			result.handleEvent(new PropertyChangeEvent(result, "lastAction", "", "take-it"));
			return null;
		});
		// An empty round trip through the event thread lets events queued by the take-it handling
		// run before the checks.
		edt(() -> null);
		assertEquals("US0378331005", key.getKey());
		assertFalse(dialog.isShowing());
	}
}
