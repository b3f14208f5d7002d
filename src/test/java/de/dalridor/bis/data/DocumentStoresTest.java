/*
 * Each test writes a BLOB-backed document through its store class, reads it back through the
 * matching query and then deletes it, so no rows are left for the other tests. The note, strategy,
 * briefing and plan values are built with Hibernate.createBlob from fixed HTML snippets. The
 * helper text turns a read-back Blob into a String so it can be compared with the snippet. Each
 * test checks the row count or key that a save or delete returns, then the stored content.
 */
package de.dalridor.bis.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.dbo.Attachment;
import de.dalridor.bis.dbo.Document2;
import de.dalridor.bis.dbo.FileInfo;
import de.dalridor.bis.dbo.Snapshot;

import java.sql.Blob;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Vector;

import org.hibernate.Hibernate;
import org.junit.BeforeClass;
import org.junit.Test;

/** Saves, reads back, changes and deletes the BLOB documents (notes, strategies, briefings) as the screens do. */
public class DocumentStoresTest {

	@BeforeClass
	public static void setUp() {
		// Runs once before any test, so every store below talks to the same prepared database.
		TestDatabase.ensure();
	}

	private static String text(Blob b) throws Exception {
		// JDBC Blob positions start at 1, so this reads the whole value; the int cast caps it at
		// Integer.MAX_VALUE bytes, and both this decode and the getBytes() calls that build the
		// test blobs use the platform default charset.
		return new String(b.getBytes(1, (int) b.length()));
	}

	/** NotesWindow: NoteStore.save/delete, NoteListQuery read after closeResources. */
	@Test
	public void note() throws Exception {
		FileInfo note = new FileInfo();
		note.setText("Notiz");
		note.setDate(Timestamp.valueOf("2024-03-07 10:00:00"));
		note.setData(Hibernate.createBlob("<p>eins</p>".getBytes()));
		// The first save has no sequence set and returns the generated key, which must be
		// positive.
		int key = new NoteStore().save(note);
		assertTrue(key > 0);

		// Setting the returned key on the same object turns the next save into an update of that
		// row, which is why it must return the same key.
		note.setSequence(key);
		note.setData(Hibernate.createBlob("<p>zwei</p>".getBytes()));
		assertEquals(key, new NoteStore().save(note));
		NoteListQuery q = new NoteListQuery(key);
		q.executeQuery();
		ArrayList notes = q.getNotes();
		assertEquals("<p>zwei</p>", text(((FileInfo) notes.get(0)).getData()));

		// Delete returns a positive count; the fresh query on the same key must then find an empty
		// list, proving the row is gone.
		assertTrue(new NoteStore().delete(note) > 0);
		q = new NoteListQuery(key);
		q.executeQuery();
		assertEquals(0, q.getNotes().size());
	}

	/** StrategyFrame: the user's key; STRATEGIE_I refuses key 0, which the frame reports as failure (result 0). */
	@Test
	public void strategy() throws Exception {
		Attachment a = new Attachment();
		a.setSequenceNo(0);
		a.setFileName("Ausbruch");
		a.setContent(Hibernate.createBlob("<p>Regeln</p>".getBytes()));
		// With key 0 the store returns 0, so nothing is stored and the later delete only touches
		// key 77.
		assertEquals(0, new StrategyStore().saveStrategy(a, "saveNew"));

		a.setSequenceNo(77);
		assertEquals(77, new StrategyStore().saveStrategy(a, "saveNew"));
		a.setContent(Hibernate.createBlob("<p>neu</p>".getBytes()));
		// The "save" mode updates the existing row 77 instead of inserting a second one, so the
		// list query still finds the changed content first.
		assertEquals(77, new StrategyStore().saveStrategy(a, "save"));
		StrategyListQuery q = new StrategyListQuery();
		q.setStrategyKey(77);
		q.executeQuery();
		assertEquals("<p>neu</p>", text(((Attachment) q.getStrategies().get(0)).getContent()));

		assertTrue(new StrategyStore().deleteStrategy(a) > 0);
		q = new StrategyListQuery();
		q.setStrategyKey(77);
		q.executeQuery();
		assertEquals(0, q.getStrategies().size());
	}

	/** BriefingFrame: TB keyed by day, read through BriefingQuery rows. */
	@Test
	public void briefing() throws Exception {
		Snapshot s = new Snapshot();
		s.setCapturedAt(Timestamp.valueOf("2024-03-07 00:00:00"));
		s.setThumbnail(Hibernate.createBlob("<p>Plan</p>".getBytes()));
		s.setOriginal(Hibernate.createBlob("<p>Notiz</p>".getBytes()));
		// The briefing is identified by its capture timestamp, so the update below changes the
		// same row.
		assertTrue(new BriefingStore().insertBriefing(s) > 0);
		s.setOriginal(Hibernate.createBlob("<p>anders</p>".getBytes()));
		assertTrue(new BriefingStore().updateBriefing(s) > 0);

		BriefingQuery q = new BriefingQuery();
		q.setDate(s.getCapturedAt());
		q.loadResults();
		Vector row = (Vector) q.getRows().get(0);
		// Column 2 of a BriefingQuery row holds the BLOB set by setOriginal; the assertion expects
		// the updated text.
		assertEquals("<p>anders</p>", text((Blob) row.get(2)));

		assertTrue(new BriefingStore().deleteBriefing(s) > 0);
		// The same query object is reloaded for the same day, so zero rows means the delete hit
		// that day's row.
		q.loadResults();
		assertEquals(0, q.getRows().size());
	}

	/** TradingPlanFrame: the plan row, inserted by the first save and updated by the next; another row stays. */
	@Test
	public void tradingPlan() throws Exception {
		Document2 plan = new Document2();
		plan.setTitle("Plan");
		plan.setCreatedAt(Timestamp.valueOf("2024-01-02 00:00:00"));
		plan.setBody(Hibernate.createBlob("<p>alt</p>".getBytes()));
		assertEquals(1, new TradingPlanSaver().save(plan));
		Statement st = AppConfig2.getInstance().getOmConnection().createStatement();
		// A second plan row with key 2 is inserted over JDBC so the next save can be checked to
		// leave it alone.
		st.executeUpdate("INSERT INTO TRADINGPLAN (TRADINGPLAN_KEY_TRADINGPLAN, TRADINGPLAN_DATUM, TRADINGPLAN_DOKUMENT) VALUES (2, '2030-01-01 00:00:00', 'zwei')");
		plan.setBody(Hibernate.createBlob("<p>neu</p>".getBytes()));
		assertEquals(1, new TradingPlanSaver().save(plan));
		// The document column is cast to a short varchar so the stored text can be compared with a
		// plain string literal.
		assertEquals(1, Gui.count("TRADINGPLAN where TRADINGPLAN_KEY_TRADINGPLAN = 2 and cast(TRADINGPLAN_DOKUMENT as varchar(10)) = 'zwei'"));
		// Row 2 is removed again so loadAll below sees only the plan written through
		// TradingPlanSaver.
		st.executeUpdate("DELETE FROM TRADINGPLAN WHERE TRADINGPLAN_KEY_TRADINGPLAN = 2");

		ArrayList plans = new TradingPlanQuery().loadAll();
		assertEquals(1, plans.size());
		assertEquals("<p>neu</p>", text(((Document2) plans.get(0)).getBody()));
	}
}
