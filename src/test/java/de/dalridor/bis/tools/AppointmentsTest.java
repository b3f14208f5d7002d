/*
 * Tests the appointment panel inside the date range frame. The ToolsDriver timer answers the
 * appointment dialog by typing Zinsentscheid and pressing Speichern, and answers option dialogs
 * with the first button, or the second while answerNo is set; the tests only trigger toolbar
 * actions and count TERMIN rows.
 */
package de.dalridor.bis.tools;

import static de.dalridor.bis.tools.ToolsDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Appointments of today: new and change through the dialog, delete once and only on "Ja". */
public class AppointmentsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void appointmentThroughDialog() throws Exception {
		AppointmentPanel panel = (AppointmentPanel) get(edt(DateRangeFrame::new), "appointmentPanel");
		// new opens the appointment dialog, which the driver's timer fills and saves, so one
		// Zinsentscheid row must exist afterwards.
		act(panel, "handleEvent", "new");
		assertEquals(1, count("TERMIN where TERMIN_BEZEICHNUNG = 'Zinsentscheid'"));
		int rows = count("TERMIN");
		assertEquals(rows, panel.table.getRowCount());
		// change goes through the same dialog; saving it again must not add a row.
		act(panel, "handleEvent", "change");
		assertEquals(rows, count("TERMIN"));
		act(panel, "handleEvent", "delete");
		assertEquals(rows - 1, count("TERMIN"));
	}

	@Test
	public void deleteAsksAndDeletesOnce() throws Exception {
		// Two appointments dated TODAY with fixed keys 920 and 921 give the panel rows to delete.
		exec("insert into TERMIN (TERMIN_KEY_TERMIN, TERMIN_TIMESTAMP, TERMIN_BEZEICHNUNG) values (920, cast('TODAY' as timestamp), 'A')");
		exec("insert into TERMIN (TERMIN_KEY_TERMIN, TERMIN_TIMESTAMP, TERMIN_BEZEICHNUNG) values (921, cast('TODAY' as timestamp), 'B')");
		AppointmentPanel panel = (AppointmentPanel) get(edt(DateRangeFrame::new), "appointmentPanel");
		int rows = count("TERMIN");
		// While answerNo is set the timer presses the second button of the confirmation, so the
		// delete must leave the count unchanged; finally resets the flag even if act throws, so
		// later dialogs get the first button again.
		answerNo = true;
		try {
			act(panel, "handleEvent", "delete");
		} finally {
			answerNo = false;
		}
		assertEquals(rows, count("TERMIN"));
		// Answered with the first button this time, exactly one row goes.
		act(panel, "handleEvent", "delete");
		assertEquals(rows - 1, count("TERMIN"));
	}
}
