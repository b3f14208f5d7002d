/*
 * Checks the position size calculator's results for one set of inputs, and the timer frame's
 * cycle, stop, restart and close behaviour by polling its public state from the test thread.
 */
package de.dalridor.bis.tools;

import static de.dalridor.bis.tools.ToolsDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.ui.FormattedInputField;

import javax.swing.SwingWorker;

import org.junit.BeforeClass;
import org.junit.Test;

/** Position size calculator and universal timer. */
public class TimerAndCalculatorTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void positionSizeAndRatio() throws Exception {
		PositionSizeCalculator calc = edt(PositionSizeCalculator::new);
		// Risk is 2 % of 10000, so 200; entry 50 minus stop 48 risks 2 per share, giving 100
		// shares; target 56 gains 6 against that risk of 2, a ratio of 3.
		fill(calc, "accountSizeField=10000", "riskPercentField=2", "entryPriceField=50", "stopField=48", "targetPriceField=56");
		assertEquals(100.0, ((FormattedInputField) get(calc, "positionSizeField")).getDoubleValue2(), 0.001);
		assertEquals(3.0, ((FormattedInputField) get(calc, "ratioField")).getDoubleValue2(), 0.001);
	}

	@Test
	public void timerRunsACycleAndStopsOnClose() throws Exception {
		// Interval 1 and pause 0 keep the cycle short enough to fit the polling loops below.
		AppConfig.timerInterval = 1;
		AppConfig.timerPause = 0;
		TimerFrame timer = edt(TimerFrame::new);
		edt(() -> {
			timer.startButton.doClick();
			return null;
		});
		boolean down = false;
		// Waits until rising has been false at least once and then true again, one full cycle,
		// giving up after 1000 polls.
		for (int i = 0; i < 1000 && !(down && timer.rising); i++) {
			down |= !timer.rising;
			Thread.sleep(5);
		}
		assertTrue("kein Zyklus", down && timer.rising);
		// stopped while breathing out, a new start rises again
		for (int i = 0; i < 1000 && timer.rising; i++) Thread.sleep(5);
		edt(() -> {
			timer.stopButton.doClick();
			return null;
		});
		// The worker of the stopped run must finish before the restart; the field is read again
		// after the close, as the restart may have replaced it.
		SwingWorker first = (SwingWorker) get(timer, "worker");
		for (int i = 0; i < 100 && !first.isDone(); i++) Thread.sleep(20);
		edt(() -> {
			timer.startButton.doClick();
			return null;
		});
		// A progress value above 0 shows the restarted run is moving.
		for (int i = 0; i < 200 && timer.progressBar.getValue() == 0; i++) Thread.sleep(10);
		assertTrue("Neustart nach Stopp läuft nicht", timer.progressBar.getValue() > 0);
		edt(() -> {
			// Closing the frame must end the worker within 100 polls of 20 ms.
			timer.setClosed(true);
			return null;
		});
		SwingWorker worker = (SwingWorker) get(timer, "worker");
		for (int i = 0; i < 100 && !worker.isDone(); i++) Thread.sleep(20);
		assertTrue("Timer läuft nach dem Schließen weiter", worker.isDone());
	}
}
