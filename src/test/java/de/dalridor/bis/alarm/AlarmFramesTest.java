/*
 * Drives the alarm and reminder screens on the event dispatch thread against the test database.
 * The tests send toolbar actions, read private fields through reflection, and then check the
 * stored rows or the screen state. The alarm tests switch each alarm on and off again. The
 * reminder test opens a second frame to show that its text was saved.
 */
package de.dalridor.bis.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.export.Gui;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DbComboBox;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.quartz.Scheduler;
import org.junit.Test;

/** Wachsamkeits-Trainer (AlarmFrame) and Erinnerungs-Text (ReminderFrame). */
public class AlarmFramesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// Sets the German locale, prepares the test database and starts the option dialog closer
		// once per JVM.
		Gui.start();
	}

	@Test
	public void alertnessEntryIsSaved() throws Exception {
		// Counted before the save, because another test of this class adds WACHPROT rows too.
		int before = ((Number) Gui.value("select count(*) from WACHPROT")).intValue();
		int rows = Gui.edt(() -> {
			AlarmFrame f = new AlarmFrame();
			// "new" comes first, so "saveNew" stores the filled fields as a new entry.
			f.handleCommand(Gui.action("new"));
			((DbComboBox) Gui.get(f, "typeField")).selectByKey(1);
			((JTextComponent) Gui.get(f, "textArea")).setText("Markt ruhig, kein Setup");
			f.handleCommand(Gui.action("saveNew"));
			return f.table.getRowCount();
		});
		assertEquals(before + 1, ((Number) Gui.value("select count(*) from WACHPROT")).intValue());
		// The latest row by WACHPROT_DATUM is the one just saved.
		assertEquals("Markt ruhig, kein Setup", Gui.value("select first 1 WACHPROT_TEXT from WACHPROT order by WACHPROT_DATUM desc"));
		assertTrue(rows > 0);
	}

	/** The date picker filters the table to the day picked. */
	@Test
	public void datePickerShowsThePickedDay() throws Exception {
		// Inserts one entry on the day picked below, so the filtered table must show exactly that
		// row.
		Gui.sp("WACHPROT_I", "'2026-03-10 09:00:00',1,null,0,'Gewählter Tag','',''");
		int rows = Gui.edt(() -> {
			AlarmFrame f = new AlarmFrame();
			((DatePickerPanel) Gui.get(f, "dateField")).setDate(new GregorianCalendar(2026, Calendar.MARCH, 10).getTime());
			return f.table.getRowCount();
		});
		assertEquals(1, rows);
	}

	/** The trade alarm plays the configured .wav and counts down, also where no audio device exists. */
	@Test
	public void tradeAlarmCountsDown() throws Exception {
		File wav = File.createTempFile("tradealarm", ".wav");
		// An empty file, not a playable sound: the countdown must run even when playback fails.
		Files.write(wav.toPath(), new byte[0]);
		AppConfig.tradeAlarm = wav.getPath();
		AppConfig.tradeAlarmCountdown = 3;
		AlarmFrame f = Gui.edt(() -> {
			AlarmFrame frame = new AlarmFrame();
			JToggleButton toggle = (JToggleButton) Gui.get(frame, "tradeAlarmToggle");
			toggle.doClick();
			return frame;
		});
		// Gives the 3-second countdown time to tick at least once.
		Thread.sleep(1500);
		int left = Gui.edt(() -> Integer.parseInt(f.countdownLabel.getText()));
		assertTrue(left < 3);
		Gui.edt(() -> {
			((JToggleButton) Gui.get(f, "tradeAlarmToggle")).doClick();
			return null;
		});
		// Switching the alarm off clears the countdown label.
		assertEquals("", f.countdownLabel.getText());
	}

	/** The interval wake alarm schedules ReminderJob through Quartz and stops it again. */
	@Test
	public void intervalAlarmSchedulesTheReminderJob() throws Exception {
		AlarmFrame f = Gui.edt(() -> {
			AlarmFrame frame = new AlarmFrame();
			((JToggleButton) Gui.get(frame, "intervalToggle")).doClick();
			return frame;
		});
		// The scheduler is a private field, so it is read through reflection.
		Scheduler scheduler = (Scheduler) Gui.get(f, "scheduler");
		assertEquals(ReminderJob.class, scheduler.getJobDetail("myJob", Scheduler.DEFAULT_GROUP).getJobClass());
		Gui.edt(() -> {
			((JToggleButton) Gui.get(f, "intervalToggle")).doClick();
			return null;
		});
		// Switching the interval alarm off shuts the scheduler down.
		assertTrue(scheduler.isShutdown());
	}

	@Test
	public void reminderTextIsSaved() throws Exception {
		Gui.edt(() -> {
			ReminderFrame f = new ReminderFrame();
			f.handleEvent(Gui.action("change"));
			((JTextComponent) Gui.get(f, "nameField")).setText("Vor jedem Trade");
			((HtmlEditorPanel) Gui.get(f, "documentEditor")).loadHtml("<html><body><p>Stopp setzen!</p></body></html>");
			f.handleEvent(Gui.action("save"));
			return null;
		});
		// A new frame loads the stored name and HTML, which shows the save reached the database.
		ReminderFrame again = Gui.edt(ReminderFrame::new);
		assertEquals("Vor jedem Trade", ((JTextComponent) Gui.get(again, "nameField")).getText());
		assertTrue(((HtmlEditorPanel) Gui.get(again, "documentEditor")).getHtmlText().contains("Stopp setzen!"));
	}
}
