/*
 * Starts the whole application once per class on the AWT event thread. A RecordingQueue pushed on
 * top of the system queue swallows each invocation event whose runnable is a de.dalridor class and
 * records that class's simple name. startSequence checks the main frame, the config file, the
 * desktop, the connection and the currency, and that startup queued UpdateCheckWorker.
 * everyEntryReachesItsTask clicks each BisApp field listed in MAP, read by reflection, and expects
 * exactly its task name to be recorded. After all tests the frame is disposed and the queue
 * popped.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.InvocationEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Start sequence (config, connection, version check, SYSOPT, update check) and the menu map: each
 * menu item, toolbar button and popup entry queues its task. Queued program tasks are recorded
 * instead of run.
 */
public class BisAppTest {

    /**
     * The pattern is applied to an InvocationEvent's paramString and captures the last name
     * segment before the '@', e.g. 'runnable=de.dalridor.bis.x.OpenNotes@1a2b' yields 'OpenNotes'.
     * It requires word characters directly before '@', so anonymous classes such as BisAppTest$1
     * do not match.
     */
    private static final Pattern TASK = Pattern.compile("runnable=de\\.dalridor\\.[\\w.]*?\\.(\\w+)@");
    /**
     * RecordingQueue appends to this list on the event thread, and the tests clear and read it
     * after invokeAndWait has returned.
     */
    private static final List<String> queued = new ArrayList<String>();
    private static BisApp app;
    private static final RecordingQueue queue = new RecordingQueue();

    /** Records queued program tasks instead of running them. */
    static class RecordingQueue extends EventQueue {
        @Override
        protected void dispatchEvent(AWTEvent event) {
            // Any other kind of event is matched against an empty string, so it never matches and
            // is dispatched normally.
            Matcher m = TASK.matcher(event instanceof InvocationEvent ? event.paramString() : "");
            // AppStarter is let through so that start() really runs the start sequence, while the
            // tests' own anonymous Runnables pass because the pattern does not match them.
            if (m.find() && !m.group(1).equals("AppStarter")) {
                queued.add(m.group(1));
            } else {
                super.dispatchEvent(event);
            }
        }

        /**
         * pop() removes this queue from the stack, so events are dispatched by the system queue
         * again.
         */
        void stop() {
            pop();
        }
    }

    /**
     * Each entry has the form 'field=Task': the BisApp field of a popup item, toolbar button or
     * menu item, and the simple class name its click must queue. A task may appear under several
     * entries, e.g. OpenTradingDiary for diaryPopupItem, diaryButton and diaryItem.
     */
    private static final String[] MAP = {
        "diaryPopupItem=OpenTradingDiary", "transactionsPopupItem=OpenTransactions",
        "transactionDialogPopupItem=OpenTransactionDialog", "batchBookingPopupItem=OpenStapelBuchung",
        "briefingPopupItem=OpenBriefing", "openPositionsPopupItem=OpenOpenPositions",
        "realisedPopupItem=OpenRealisedPositions", "statisticsPopupItem=OpenStatistik",
        "relativePerformancePopupItem=OpenRelativePerformance", "dashboardPopupItem=OpenDashBoard",
        "diaryButton=OpenTradingDiary", "transactionsButton=OpenTransactions", "tradingPlanButton=OpenTradingPlan",
        "weeklyPlanButton=OpenStrategicPlanning", "dailyPlanButton=OpenPositionPlanning",
        "appointmentsButton=TerminateDialogLauncher", "alertTrainerButton=OpenAttention", "goalsButton=OpenGoals",
        "measuresButton=OpenMeasures", "successButton=OpenSuccessDiary", "ideasButton=OpenIdeaDiary",
        "notesButton=OpenNotes", "memoButton=OpenMemo",
        "exportItem=OpenExport", "importItem=OpenImport", "diaryItem=OpenTradingDiary",
        "transactionsItem=OpenTransactions", "transactionDialogItem=OpenTransactionDialog",
        "batchBookingItem=OpenStapelBuchung", "briefingItem=OpenBriefing", "openPositionsItem=OpenOpenPositions",
        "realisedPositionsItem=OpenRealisedPositions", "statisticsItem=OpenStatistik",
        "relativePerformanceItem=OpenRelativePerformance", "dashboardItem=OpenDashBoard",
        "tradingPlanItem=OpenTradingPlan", "strategicPlanningItem=OpenStrategicPlanning",
        "positionPlanItem=OpenPositionPlanning", "appointmentsItem=TerminateDialogLauncher",
        "targetPlanningItem=OpenSollplanung", "positionSizerItem=OpenPositionSizeCalculatorTask",
        "universalTimerItem=OpenUniversalTimerTask", "csvViewerItem=OpenQuoteViewer",
        "tradingDiaryReportItem=OpenTisReportTask", "tradingJournalItem=GuvDepotReportAction",
        "tradeDocumentationItem=TradeRevenueReportAction", "depotPeriodItem=ChartReportAction",
        "profitByCurrencyItem=OpenDefaultReportTask", "tradingJournalPointsItem=PlanPointsReportAction",
        "instrumentItem=PrintableReportAction", "strategiesSignalsItem=SummaryReportAction",
        "evaluationsItem=OpenRatingReportTask", "attentionItem=OpenAttention", "reminderTextItem=OpenReminder",
        "goalsItem=OpenGoals", "goalCategoriesItem=TargetCategoryManagementAction",
        "goalStatusItem=TargetStatusManagementAction", "importanceItem=OpenImportance",
        "successDiaryItem=OpenSuccessDiary", "successCategoriesItem=SuccessDiaryCategoriesAction",
        "ideasDiaryItem=OpenIdeaDiary", "ideasCategoriesItem=IdeaDiaryCategoriesAction",
        "measuresItem=OpenMeasures", "measureStatusItem=OpenMeasureStatus", "prioritiesItem=OpenPriorities",
        "notesListItem=OpenNotes", "ratingsItem=OpenRatingsTask", "criteriaItem=OpenRatingCriteriaTask",
        "ratingCategoriesItem=OpenRatingCategoriesTask", "memoOfTheDayItem=OpenDayMemoTask",
        "memoManagementItem=OpenMemo", "memoCategoriesItem=OpenCategoriesTask", "depotsItem=OpenDepotTask",
        "tradeInstrumentsItem=OpenTradeInstrumentsTask", "instrumentTypesItem=OpenInstrumentTypesTask",
        "orderTypesItem=OpenOrderTypesTask", "strategiesItem=OpenStrategyTask", "signalsItem=OpenSignalTask",
        "timeLevelsItem=TimeLevelManagementAction", "marketsItem=MarketManagementAction",
        "marketStatusItem=MarketStatusManagementAction", "mentalStatusItem=MentalStatusManagementAction",
        "currenciesItem=OpenCurrencyTask", "languagesItem=OpenLanguagesTask", "countriesItem=OpenExtraTask",
        "backupDbItem=BackupDatabaseAction", "dbConnectionItem=OpenDbConnectionTask", "settingsItem=OptionsAction",
        "userHelpItem=OpenHelpFile", "checkUpdatesItem=UpdateCheckWorker", "aboutItem=OpenAboutTask"};

    @BeforeClass
    public static void start() throws Exception {
        TestDatabase.ensure();
        // This is set before startup because startSequence expects UpdateCheckWorker among the
        // recorded tasks.
        AppConfig.updateCheck = "1";
        // The queue is pushed before AppStarter runs, so every task queued during startup is
        // recorded instead of run.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(queue);
        // invokeAndWait posts AppStarter through the pushed queue, which lets it through by name
        // and blocks until the start sequence has finished.
        EventQueue.invokeAndWait(new AppStarter());
        // If more than one BisApp frame exists, the last one found is kept.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof BisApp) {
                app = (BisApp) frame;
            }
        }
    }

    @AfterClass
    public static void stop() {
        app.dispose();
        queue.stop();
    }

    @Test
    public void startSequence() {
        assertNotNull(app);
        assertTrue(app.isVisible());
        assertTrue(new File(AppConfig.configFile).isFile());
        assertTrue(AppConfig2.getInstance().getDesktopPane().isShowing());
        assertNotNull(AppConfig2.getInstance().getOmConnection());
        assertEquals("EUR", AppConfig2.getInstance().getCurrencyPrefix().trim());
        // The recorded list is the failure message, so a failure shows what was queued instead.
        assertTrue(queued.toString(), queued.contains("UpdateCheckWorker"));
    }

    @Test
    public void everyEntryReachesItsTask() throws Exception {
        for (String entry : MAP) {
            final String[] pair = entry.split("=");
            java.lang.reflect.Field field = BisApp.class.getDeclaredField(pair[0]);
            field.setAccessible(true);
            final AbstractButton button = (AbstractButton) field.get(app);
            // The list is cleared for each entry so the assertion sees only what this click
            // queued.
            queued.clear();
            EventQueue.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    // doClick(0) fires the action listeners without holding the button pressed.
                    button.doClick(0);
                }
            });
            // The queue dispatches events in order, so this empty runnable completes only after
            // events posted by the click ahead of it. Tasks the click queues later are therefore
            // recorded before the check.
            EventQueue.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Exactly one task must be recorded, e.g. '[OpenNotes]' for notesButton; the field
            // name labels any failure.
            assertEquals(pair[0], "[" + pair[1] + "]", queued.toString());
        }
    }

    @Test
    public void restoreEntryOpensRestoreDialog() throws Exception {
        // restoreDbItem is checked outside MAP, by looking for a RestoreDbDialog among the desktop
        // pane's internal frames after the click.
        java.lang.reflect.Field field = BisApp.class.getDeclaredField("restoreDbItem");
        field.setAccessible(true);
        final AbstractButton button = (AbstractButton) field.get(app);
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                button.doClick(0);
            }
        });
        boolean found = false;
        for (JInternalFrame frame : AppConfig2.getInstance().getDesktopPane().getAllFrames()) {
            // With |=, found stays true once any frame has matched.
            found |= frame instanceof RestoreDbDialog;
        }
        assertTrue(found);
    }
}
