/*
 * Checks the depot statistics, the relative performance chart and the dashboard frame against four
 * bookings made today in depot 31. Background loads are awaited through the model's observers with
 * latches. Swing components are built and read inside invokeAndWait. Components are found by
 * walking the container tree by type or by button text. The last test feeds TradeStatistics
 * hand-made rows instead of database data.
 */
package de.dalridor.bis.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.chart.ChartDisplayPanel;
import de.dalridor.bis.chart.DepotReportPanel;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.query.RecordTemplate;
import de.dalridor.bis.settings.AppConfig2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/** Two trades booked today in depot 31 (DASH1 +100, DASH2 -50), read by the dashboard and the relative performance. */
public class DashboardTest {

	private static void book(String isin, int type, int qty, String time, int price) {
		// Uses today's date, so the bookings fall in the today-only period the tests load.
		String day = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		// Gui.sp returns the new key, and a value above 0 shows the booking was stored.
		assertTrue(Gui.sp("buchen", "null,31,'" + isin + "'," + type + "," + qty + ",'" + day + " " + time + "'," + price
				+ ",0,'EUR',90,130,0,'',null,null,1,null,null,null") > 0);
	}

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
		Gui.sp("DEPOT_I", "31,'Dashboard','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'DASH1','','','Dashpapier A',null,0,'EUR',1,2,1,1,1,0");
		Gui.sp("WERTPAPIERE_I", "'DASH2','','','Dashpapier B',null,0,'EUR',1,2,1,1,1,0");
		// DASH1 moves 10 units at 100 and back at 110, giving 10 × 10 = +100; DASH2 goes from 100
		// to 95, giving 10 × -5 = -50.
		book("DASH1", 1, 10, "09:00:00", 100);
		book("DASH1", 2, -10, "10:00:00", 110);
		book("DASH2", 1, 10, "11:00:00", 100);
		book("DASH2", 2, -10, "12:00:00", 95);
	}

	/**
	 * Depth-first search that also tests the given component itself and returns the first match in
	 * child order, or null.
	 */
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			// A match inside a child container is returned at once, so the first button with that
			// text in tree order wins.
			if (child instanceof Container && button((Container) child, text) != null) {
				return button((Container) child, text);
			}
		}
		return null;
	}

	/** Starts a load of depot 31 and waits until the model's observers have seen it. */
	private static void awaitLoad(StatisticsModel model, Runnable start) throws Exception {
		CountDownLatch loaded = new CountDownLatch(1);
		// Registered before the load starts, so its notification cannot be missed; notifications
		// for other depots or without statistics are ignored.
		model.addObserver((o, arg) -> {
			if (model.getStatistics() != null && model.getDepotKey() == 31) {
				loaded.countDown();
			}
		});
		SwingUtilities.invokeAndWait(start);
		// Fails if no matching load arrives within 30 seconds.
		assertTrue(loaded.await(30, TimeUnit.SECONDS));
		// An empty task queued behind anything the observers posted, so those updates have run
		// before the caller asserts.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void workerComputesStatisticsAndInstrumentFilter() throws Exception {
		StatisticsModel model = new StatisticsModel();
		model.setDepotKey(31);
		// The period covers today only, from its start to its end of day.
		model.setFromDate(AppConfig2.getInstance().todayStart());
		model.setToDate(AppConfig2.getInstance().endOfDay(AppConfig2.getInstance().todayStart()));
		awaitLoad(model, model::loadAsync);

		Vector figures = (Vector) model.getLabels().get(0);
		assertEquals(1, figures.get(0));
		assertEquals(1, figures.get(1));
		assertEquals(50.0, (Double) figures.get(5), 0.001);
		assertEquals(2.0, (Double) figures.get(13), 0.001);

		RecordTemplate instruments = new RecordTemplate();
		instruments.load();
		List filter = new ArrayList();
		for (Object row : instruments.getItems()) {
			if ("DASH1".equals(((Vector) row).get(0))) {
				filter.add(row);
			}
		}
		// Keeps only DASH1's instrument row. After the reload, its single statistics row holds
		// DASH1's +100 in column 19, the column where the last test puts each trade's result.
		model.setIsinFilter(filter);
		model.reload();
		assertEquals(1, model.getStatistics().size());
		assertEquals(100.0, (Double) ((Vector) model.getStatistics().get(0)).get(19), 0.001);
	}

	@Test
	public void relativePerformanceIsCumulative() throws Exception {
		DepotReportPanel[] panel = new DepotReportPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new DepotReportPanel();
			find(panel[0].getContentPane(), KeyedComboBox.class).selectById(31);
		});
		// Loads on the test thread; the chart is then rebuilt and read on the event thread.
		panel[0].loadData();
		// read in the same event: the panel's own loads (period and depot set) rebuild the chart on the event thread
		XYDataset[] shown = new XYDataset[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0].updateChart();
			shown[0] = find(panel[0].getContentPane(), ChartDisplayPanel.class).getChart().getXYPlot().getDataset();
		});
		XYDataset series = shown[0];
		// Two cumulative points: +100 after DASH1, then 100 - 50 = 50 after DASH2.
		assertEquals(2, series.getItemCount(0));
		assertEquals(100.0, series.getYValue(0, 0), 0.001);
		assertEquals(50.0, series.getYValue(0, 1), 0.001);
	}

	@Test
	public void frameFillsItsDockables() throws Exception {
		FrmDashBoard[] frame = new FrmDashBoard[1];
		CountDownLatch todayLoaded = new CountDownLatch(1);
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new FrmDashBoard();
			// Counts down on any notification, so the test first waits for whatever load the new
			// frame starts by itself.
			frame[0].dashboardModel.addObserver((o, arg) -> todayLoaded.countDown());
		});
		assertTrue(todayLoaded.await(30, TimeUnit.SECONDS));
		awaitLoad(frame[0].dashboardModel, () -> find(frame[0].getContentPane(), KeyedComboBox.class).selectById(31));
		CategoryDataset perInstrument = find(frame[0].tradePanel, ChartDisplayPanel.class).getChart().getCategoryPlot().getDataset();
		// Per-instrument results are keyed by the instrument name in both row and column.
		assertEquals(100.0, perInstrument.getValue("Dashpapier A", "Dashpapier A").doubleValue(), 0.001);
		assertEquals(-50.0, perInstrument.getValue("Dashpapier B", "Dashpapier B").doubleValue(), 0.001);
		assertEquals(2, find(frame[0].chartPanel, ChartDisplayPanel.class).getChart().getXYPlot().getDataset().getItemCount(0));

		// Filter+ > Handelsinstrument: move DASH1 to the right, OK refreshes with that instrument only
		SwingUtilities.invokeLater(() -> frame[0].openInstrumentFilter(null));
		DlgFilterPlus dialog = null;
		// Polls every 100 ms, for about 10 seconds at most, for a showing DlgFilterPlus.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof DlgFilterPlus && w.isShowing()) {
					dialog = (DlgFilterPlus) w;
				}
			}
		}
		DlgFilterPlus filter = dialog;
		// The first list in the dialog holds the available instruments, each a row vector with the
		// ISIN in column 0.
		JList available = find(filter.getContentPane(), JList.class);
		// The OK click starts the reload that awaitLoad waits for.
		awaitLoad(frame[0].dashboardModel, () -> {
			for (int i = 0; i < available.getModel().getSize(); i++) {
				if ("DASH1".equals(((Vector) available.getModel().getElementAt(i)).get(0))) {
					available.setSelectedIndex(i);
				}
			}
			button(filter, ">").doClick();
			button(filter, "OK").doClick();
		});
		// Only DASH1 remains in the statistics.
		assertEquals(1, frame[0].dashboardModel.getStatistics().size());
		SwingUtilities.invokeAndWait(frame[0]::dispose);
	}

	/** Counts and ratios are fractions: 1 winner (+30) to 2 losers (-10 each). */
	@Test
	public void ratiosAreNotCutToWholeNumbers() {
		// Builds rows of 20 columns, of which only column 1 ("L") and column 19 (the trade's
		// result) are set.
		Vector trades = new Vector();
		for (double result : new double[] {30, -10, -10}) {
			Vector row = new Vector();
			row.setSize(20);
			row.set(1, "L");
			row.set(19, result);
			trades.add(row);
		}
		TradeStatistics stats = new TradeStatistics(trades);
		stats.computeStatistics();
		Vector figures = (Vector) stats.toRowData().get(0);
		// 33.33 and 66.67 are 1 and 2 of 3 trades in percent, 0.5 is one winner to two losers, and
		// 1.5 is the 30 won against the 20 lost.
		assertEquals(33.33, (Double) figures.get(6), 0.01);
		assertEquals(0.5, (Double) figures.get(11), 0.001);
		assertEquals(1.5, (Double) figures.get(13), 0.001);
		assertEquals(66.67, (Double) figures.get(27), 0.01);
	}
}
