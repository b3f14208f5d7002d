/*
 * Tests the rating frame and its detail panel of points per criterion. setUp seeds two criteria,
 * Plan and Stopp, each ranging 0 to 10, which the tests expect as the first two rows of the detail
 * table. ratingWithPoints traces the points sum through insert, change and delete;
 * failedRatingInsertStoresNoPoints forces a failing insert and checks that no point rows exist and
 * exactly one dialog was answered.
 */
package de.dalridor.bis.tools;

import static de.dalridor.bis.tools.ToolsDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Ratings: points per criterion are stored with the rating; a failed insert stores none. */
public class RatingsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
		exec("insert into BWKRIT (BWKRIT_KEY_BWKRIT, BWKRIT_KRITERIUM, BWKRIT_MIN, BWKRIT_MAX) values (910, 'Plan', 0, 10)");
		exec("insert into BWKRIT (BWKRIT_KEY_BWKRIT, BWKRIT_KRITERIUM, BWKRIT_MIN, BWKRIT_MAX) values (911, 'Stopp', 0, 10)");
	}

	@Test
	public void ratingWithPoints() throws Exception {
		EvaluationPanel2 frame = edt(EvaluationPanel2::new);
		EvaluationPanel detail = (EvaluationPanel) get(frame, "detailPanel");
		act(frame, "handleEvent", "new");
		edt(() -> {
			// Column 3 takes the points: 7 for the first criterion and 3 for the second, so the
			// stored positions must sum to 10.
			detail.table.getModel().setValueAt("7", 0, 3);
			detail.table.getModel().setValueAt("3", 1, 3);
			return null;
		});
		fill(detail, "commentArea=ruhig gehandelt");
		act(frame, "handleEvent", "saveNew");
		Object key = dbValue("select BWDAT_KEY_BWDAT from BWDAT where BWDAT_TEXT = 'ruhig gehandelt'");
		assertEquals(10.0, ((Number) dbValue("select sum(BWDATPOS_PUNKTE) from BWDATPOS where BWDATPOS_KEY_BWDAT = " + key)).doubleValue(), 0);
		assertEquals(1, frame.table.getRowCount());
		// The frame's table must list the new rating as its only row, with the stored BWDAT_DATUM
		// in column 1.
		assertEquals(dbValue("select BWDAT_DATUM from BWDAT where BWDAT_KEY_BWDAT = " + key), frame.table.getModel().getValueAt(0, 1));

		act(frame, "handleEvent", "change");
		edt(() -> {
			// Raising the first criterion from 7 to 9 gives 9 + 3 = 12 after save.
			detail.table.getModel().setValueAt("9", 0, 3);
			return null;
		});
		act(frame, "handleEvent", "save");
		assertEquals(12.0, ((Number) dbValue("select sum(BWDATPOS_PUNKTE) from BWDATPOS where BWDATPOS_KEY_BWDAT = " + key)).doubleValue(), 0);

		act(frame, "handleEvent", "delete");
		// Deleting the rating must also remove its point rows.
		assertEquals(0, count("BWDAT where BWDAT_KEY_BWDAT = " + key));
		assertEquals(0, count("BWDATPOS where BWDATPOS_KEY_BWDAT = " + key));
	}

	@Test
	public void failedRatingInsertStoresNoPoints() throws Exception {
		EvaluationPanel2 frame = edt(EvaluationPanel2::new);
		// dialogs counts the option dialogs the driver's timer has answered.
		int shown = dialogs;
		act(frame, "handleEvent", "new");
		// A comment of 4001 characters, which the test expects the database to reject.
		fill(get(frame, "detailPanel"), "commentArea=" + "x".repeat(4001));
		act(frame, "handleEvent", "saveNew");
		// No point rows may exist under key 0, and exactly one more dialog must have been
		// answered.
		assertEquals(0, count("BWDATPOS where BWDATPOS_KEY_BWDAT = 0"));
		assertEquals(shown + 1, dialogs);
	}
}
