/*
 * Tests that the quote viewer turns a CSV file into a candle dataset. One test calls loadCsv
 * directly. The other puts the frame's content pane into a real window and types the path's last
 * character with a Robot. Both read the dataset back by searching the component tree for the chart
 * panel.
 */
package de.dalridor.ttb.chart;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.data.time.Day;
import org.jfree.data.xy.OHLCDataset;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.dalridor.bis.chart.ChartDisplayPanel;

/** CSV chart viewer: a quote file becomes candles, each on its own day. */
public class QuoteViewerFrameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void csvInDescendingOrderGivesCandlesOnTheirDays() throws Exception {
		File csv = tmp.newFile("quotes.csv");
		// The data rows are out of date order and the middle one has a non-numeric open. The
		// assertions expect that row to be dropped and the other two sorted ascending, so Jan 2
		// (open 10) is item 0 and Jan 3 (open 12.5) is item 1.
		Files.write(csv.toPath(), Arrays.asList("Date,Open,High,Low,Close,Adj Close,Volume",
				"2024-01-03,12.5,14,11,13,13,300",
				"2024-01-04,kein Kurs,14,11,13,13,300",
				"2024-01-02,10,12,9,11,11,200"));
		QuoteViewerFrame frame = new QuoteViewerFrame();
		frame.pathField.setText(csv.getPath());
		frame.loadCsv();

		OHLCDataset data = (OHLCDataset) chartPanel(frame).getChart().getXYPlot().getDataset();
		assertEquals(2, data.getItemCount(0));
		assertEquals(new Day(2, 1, 2024).getFirstMillisecond(), data.getXValue(0, 0), 0);
		assertEquals(10, data.getOpenValue(0, 0), 0);
		assertEquals(new Day(3, 1, 2024).getFirstMillisecond(), data.getXValue(0, 1), 0);
		assertEquals(12.5, data.getOpenValue(0, 1), 0);
	}

	/** Typing the last character of the path loads the file. */
	@Test
	public void typingThePathLoadsTheFile() throws Exception {
		File csv = tmp.newFile("typed.csv");
		Files.write(csv.toPath(), Arrays.asList("Date,Open,High,Low,Close,Adj Close,Volume", "2024-01-02,10,12,9,11,11,200"));
		QuoteViewerFrame frame = new QuoteViewerFrame();
		JFrame window = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			window.setContentPane(frame.getContentPane());
			window.pack();
			window.setVisible(true);
			frame.pathField.requestFocus();
		});
		// Waits at most 100 × 50 ms = 5 s for focus, since keys typed before the field owns focus
		// would go to another component.
		for (int i = 0; i < 100 && !frame.pathField.isFocusOwner(); i++) {
			Thread.sleep(50);
		}
		Robot robot = new Robot();
		robot.waitForIdle();
		// The field gets the path minus its last letter; the file name ends in v, so the unshifted
		// V key press completes it.
		SwingUtilities.invokeAndWait(() -> frame.pathField.setText(csv.getPath().substring(0, csv.getPath().length() - 1)));
		robot.keyPress(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_V);
		robot.waitForIdle();
		// An empty task on the event thread makes sure events queued by the key press have been
		// handled before the assertions run.
		SwingUtilities.invokeAndWait(() -> { });
		window.dispose();
		assertEquals(csv.getPath(), frame.pathField.getText());
		// The content pane was moved into window, so the chart panel is searched there; disposing
		// the window does not remove its components.
		assertEquals(1, ((OHLCDataset) chartPanel(window).getChart().getXYPlot().getDataset()).getItemCount(0));
	}

	/**
	 * Depth-first search for the first ChartDisplayPanel anywhere under c; returns null when the
	 * tree holds none.
	 */
	private static ChartDisplayPanel chartPanel(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof ChartDisplayPanel) {
				return (ChartDisplayPanel) child;
			}
			if (child instanceof Container && chartPanel((Container) child) != null) {
				return chartPanel((Container) child);
			}
		}
		return null;
	}
}
