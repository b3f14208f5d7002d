/*
 * Builds and runs the main window: a Swing frame with a desktop pane for internal frames, a
 * toolbar, a menu bar and a right-click popup menu. The constructor runs startup in a fixed order.
 * It creates every widget in buildMenus, sets the title and icons, creates the working directories
 * and optionally starts the database server. It then tests the connection, sizes and shows the
 * window, and compares the database version with the program version, either running an update
 * script or exiting. Each item and button gets a listener object built with this frame; most
 * package-private handlers call a private open helper that runs the check in maximizeWindow and
 * then queues a task on the event thread. Settings come from the static fields of AppConfig and
 * from the AppConfig2 singleton, which also receives the desktop pane.
 */
package de.dalridor.bis.settings;

import de.dalridor.branding.Branding;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.BrandedIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.apache.log4j.BasicConfigurator;

/**
 * The widgets are fields rather than locals, so that buildMenus can create them and the icon
 * setup, setMenusEnabled and the constructor's hide calls can reach them later.
 */
public class BisApp extends javax.swing.JFrame {

    /**
     * Every widget field is null until buildMenus assigns it, so setMenuIcons, setToolBarIcons,
     * setMenusEnabled and the constructor's setVisible(false) calls must run after buildMenus. The
     * separators are fields too, so single ones can be hidden later, as the constructor does for
     * the position-plan and appointments separators.
     */
    private javax.swing.JMenu goalsMenu;
    private javax.swing.JMenuItem aboutItem;
    private javax.swing.JMenu reportsMenu;
    private javax.swing.JMenu ratingMenu;
    private javax.swing.JButton diaryButton;
    private javax.swing.JButton successButton;
    private javax.swing.JButton ideasButton;
    private javax.swing.JButton measuresButton;
    private javax.swing.JButton memoButton;
    private javax.swing.JButton notesButton;
    private javax.swing.JButton weeklyPlanButton;
    private javax.swing.JButton dailyPlanButton;
    private javax.swing.JButton appointmentsButton;
    private javax.swing.JButton tradingPlanButton;
    private javax.swing.JButton alertTrainerButton;
    private javax.swing.JButton transactionsButton;
    private javax.swing.JButton goalsButton;
    private javax.swing.JMenuItem ratingsItem;
    private javax.swing.JMenuItem ratingCategoriesItem;
    private javax.swing.JMenuItem criteriaItem;
    private javax.swing.JMenuItem evaluationsItem;
    private javax.swing.JMenuItem updateResultsItem;
    private javax.swing.JMenuItem dbConnectionItem;
    private javax.swing.JMenuItem depotsItem;
    private javax.swing.JMenuItem depotPeriodItem;
    /**
     * Central layered pane for the internal frames. When a background image is configured, it also
     * holds the background label in layer Integer.MIN_VALUE. The constructor hands this reference
     * to AppConfig2.
     */
    private javax.swing.JDesktopPane desktop;
    private javax.swing.JMenu successMenu;
    private javax.swing.JMenuItem successCategoriesItem;
    private javax.swing.JMenuItem successDiaryItem;
    private javax.swing.JMenuItem reminderTextItem;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JMenuItem exportItem;
    private javax.swing.JMenuItem feedbackItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem profitByCurrencyItem;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem userHelpItem;
    private javax.swing.JMenuItem homepageItem;
    private javax.swing.JMenuItem ideasCategoriesItem;
    private javax.swing.JMenu ideasMenu;
    private javax.swing.JMenuItem ideasDiaryItem;
    private javax.swing.JMenuItem importItem;
    private javax.swing.JMenuItem instrumentItem;
    private javax.swing.JMenuItem diaryItem;
    private javax.swing.JMenuItem positionSizerItem;
    private javax.swing.JMenuItem positionPlanItem;
    private javax.swing.JMenuItem transactionsItem;
    private javax.swing.JSeparator depotsSeparator;
    private javax.swing.JSeparator ratingsSeparator;
    private javax.swing.JSeparator strategiesSeparator;
    private javax.swing.JSeparator tradeDocSeparator;
    private javax.swing.JSeparator successDiarySeparator;
    private javax.swing.JSeparator restoreSeparator;
    private javax.swing.JSeparator ideasDiarySeparator;
    private javax.swing.JSeparator profitSeparator;
    private javax.swing.JPopupMenu.Separator pointsSeparator;
    private javax.swing.JPopupMenu.Separator diarySeparator;
    private javax.swing.JPopupMenu.Separator updatesSeparator;
    private javax.swing.JSeparator instrumentTypesSeparator;
    private javax.swing.JPopupMenu.Separator positionPlanSeparator;
    private javax.swing.JPopupMenu.Separator goalsSeparator;
    private javax.swing.JToolBar.Separator toolBarSeparator1;
    private javax.swing.JPopupMenu.Separator measuresSeparator;
    private javax.swing.JPopupMenu.Separator attentionSeparator;
    private javax.swing.JPopupMenu.Separator notesSeparator;
    private javax.swing.JPopupMenu.Separator measuresItemSeparator;
    private javax.swing.JPopupMenu.Separator attentionItemSeparator;
    private javax.swing.JToolBar.Separator toolBarSeparator2;
    private javax.swing.JToolBar.Separator toolBarSeparator3;
    private javax.swing.JSeparator mentalSeparator;
    private javax.swing.JPopupMenu.Separator exportSeparator;
    private javax.swing.JPopupMenu.Separator popupBatchSeparator;
    private javax.swing.JPopupMenu.Separator popupBriefingSeparator;
    private javax.swing.JPopupMenu.Separator popupDashboardSeparator;
    private javax.swing.JPopupMenu.Separator tradingSeparator;
    private javax.swing.JPopupMenu.Separator batchBookingSeparator;
    private javax.swing.JPopupMenu.Separator briefingSeparator;
    private javax.swing.JPopupMenu.Separator relativeSeparator;
    private javax.swing.JPopupMenu.Separator appointmentsSeparator;
    private javax.swing.JSeparator helpSeparator;
    private javax.swing.JPopupMenu.Separator toolsSeparator2;
    private javax.swing.JPopupMenu.Separator importSeparator;
    private javax.swing.JPopupMenu.Separator popupTransactionsSeparator;
    private javax.swing.JPopupMenu.Separator popupDiarySeparator;
    private javax.swing.JSeparator feedbackSeparator;
    private javax.swing.JSeparator memosSeparator;
    private javax.swing.JSeparator systemSeparator2;
    private javax.swing.JSeparator systemSeparator3;
    private javax.swing.JSeparator toolsSeparator1;
    private javax.swing.JSeparator systemSeparator1;
    private javax.swing.JToolBar toolBar;
    private javax.swing.JMenuItem tradingJournalPointsItem;
    private javax.swing.JMenuItem countriesItem;
    private javax.swing.JMenuItem tradingJournalItem;
    private javax.swing.JMenu measuresMenu;
    private javax.swing.JMenuItem measuresItem;
    private javax.swing.JMenuItem measureStatusItem;
    private javax.swing.JMenuItem memoCategoriesItem;
    private javax.swing.JMenuItem memoOfTheDayItem;
    private javax.swing.JMenuItem memoManagementItem;
    private javax.swing.JMenu memosMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem attentionItem;
    private javax.swing.JMenuItem backupDbItem;
    private javax.swing.JMenuItem universalTimerItem;
    private javax.swing.JMenuItem csvViewerItem;
    private javax.swing.JMenuItem dashboardPopupItem;
    private javax.swing.JMenuItem dashboardItem;
    private javax.swing.JMenuItem diaryPopupItem;
    private javax.swing.JMenuItem marketsItem;
    private javax.swing.JMenuItem marketStatusItem;
    private javax.swing.JMenuItem mentalStatusItem;
    private javax.swing.JMenuItem openPositionsPopupItem;
    private javax.swing.JMenuItem openPositionsItem;
    private javax.swing.JMenuItem restoreDbItem;
    private javax.swing.JMenuItem statisticsPopupItem;
    private javax.swing.JMenuItem statisticsItem;
    private javax.swing.JMenuItem briefingPopupItem;
    private javax.swing.JMenuItem briefingItem;
    private javax.swing.JMenuItem relativePerformancePopupItem;
    private javax.swing.JMenuItem relativePerformanceItem;
    private javax.swing.JMenuItem appointmentsItem;
    private javax.swing.JMenuItem realisedPopupItem;
    private javax.swing.JMenuItem realisedPositionsItem;
    private javax.swing.JMenuItem transactionDialogPopupItem;
    private javax.swing.JMenuItem transactionDialogItem;
    private javax.swing.JMenuItem timeLevelsItem;
    private javax.swing.JMenuItem batchBookingItem;
    private javax.swing.JMenuItem notesListItem;
    private javax.swing.JMenuItem settingsItem;
    private javax.swing.JMenuItem orderTypesItem;
    private javax.swing.JMenu planningMenu;
    /**
     * Package-private, unlike the other widget fields, so other classes in this package can reach
     * it directly. It is created and filled in buildMenus with its own item objects, separate from
     * the Trading menu's.
     */
    javax.swing.JPopupMenu popupMenu;
    private javax.swing.JMenuItem transactionsPopupItem;
    private javax.swing.JMenuItem batchBookingPopupItem;
    private javax.swing.JMenuItem prioritiesItem;
    private javax.swing.JMenu pointsMenu;
    private javax.swing.JMenu selfReflectionMenu;
    private javax.swing.JMenuItem signalsItem;
    private javax.swing.JMenuItem targetPlanningItem;
    private javax.swing.JMenuItem languagesItem;
    private javax.swing.JMenu masterDataMenu;
    private javax.swing.JMenuItem strategiesItem;
    private javax.swing.JMenuItem strategicPlanningItem;
    private javax.swing.JMenuItem strategiesSignalsItem;
    private javax.swing.JMenu systemMenu;
    private javax.swing.JMenuItem tradingDiaryReportItem;
    private javax.swing.JMenu toolsMenu;
    private javax.swing.JMenuItem tradeDocumentationItem;
    private javax.swing.JMenu tradingMenu;
    private javax.swing.JMenuItem tradingPlanItem;
    private javax.swing.JMenuItem checkUpdatesItem;
    private javax.swing.JMenu attentionMenu;
    private javax.swing.JMenuItem currenciesItem;
    private javax.swing.JMenuItem importanceItem;
    private javax.swing.JMenuItem tradeInstrumentsItem;
    private javax.swing.JMenuItem instrumentTypesItem;
    private javax.swing.JMenuItem goalCategoriesItem;
    private javax.swing.JMenuItem goalsItem;
    private javax.swing.JMenuItem goalStatusItem;

    /**
     * Creates new form BisApp
     */
    public BisApp() {
        // Logs the start message through java.util.logging. log4j gets its basic configuration
        // only at the very end of this constructor.
        java.util.logging.Logger.getLogger(BisApp.class.getName()).log(java.util.logging.Level.INFO, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("PROGRAMMSTART"));
        // Must run first: it creates every widget and listener, and the following steps
        // dereference those fields. It also sets a title from the resource bundle, which the next
        // line replaces with the branded title.
        buildMenus();
        setTitle(Branding.getInstance().getAppTitle());
        setIconImage(Branding.getInstance().getAppIcon());
        // Menu and toolbar icons use separate sizes from Branding but the same color and font.
        setMenuIcons();
        setToolBarIcons();
        // Directories and a missing default config file are created before the database server
        // decision and the connection test.
        ensureDirectories();
        // The setting is parsed as an int, so a non-numeric value throws NumberFormatException and
        // aborts construction. Value 0 skips the server, 2 leaves the decision to verifyLicense,
        // and 1 or any other number starts the server unconditionally.
        switch (Integer.parseInt(AppConfig.databaseServerStart)) {
            case 0:
                // DB-Server wird NICHT gestartet
                break;
            // Mode 2 does not start the server directly. verifyLicense starts it when settings are
            // missing or incomplete, or when the configured port reports as available.
            case 2:
                verifyLicense();
                break;
            case 1:
            default:
                // DB-Server wird immer gestartet
                AppConfig.startDatabaseServer();
                break;
        }
        // Runs after the server decision, so the test sees a server started above. It can only
        // offer to update the stored database path and never ends startup.
        checkDatabaseConnection();
        onStartupDone();
        // Fixed 100-pixel margins on both axes, used for the initial frame bounds and for the
        // desktop's preferred size.
        int marginX = 100;
        int marginY = 100;
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension size = tk.getScreenSize();
        int screenHeight = size.height;
        int screenWidth = size.width;
        // Worked example for a 1920x1080 screen: the bounds become x=100, y=100, width 1820,
        // height 980. Width and height subtract the margin only once, so the frame reaches the
        // right and bottom screen edges.
        setBounds(marginX, marginY, screenWidth - marginX, screenHeight - marginY);
        // The margin is subtracted twice per axis, plus another 100 pixels of height. On a
        // 1920x1080 screen this gives a preferred desktop size of 1720 x 780, which pack uses
        // below.
        desktop.setPreferredSize(new Dimension(screenWidth - (marginX * 2), screenHeight - (marginY * 2) - 100));
        // From here on AppConfig2 holds the desktop. The memo frame shown later in this
        // constructor is opened through AppConfig2 after this registration.
        AppConfig2.getInstance().setDesktopPane(desktop);
        // Requests the maximized state before pack and setVisible, so the window appears maximized
        // rather than at the bounds computed above, if the platform supports it.
        setExtendedState(JFrame.MAXIMIZED_BOTH);

        // Nicht in der freien Version
        if (!AppConfig2.getEdition().equalsIgnoreCase(AppConfig2.freeEdition)) {
            desktop.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    clearMenuSelection(evt);
                }
            });
        }

        // pack lays out the frame from the preferred sizes, including the desktop size set above,
        // before it becomes visible.
        pack();

        setVisible(true);

        // Runs after pack and setVisible, so the desktop already has a laid-out size when the
        // centered placement reads desktop.getSize().
        addBackgroundLabel();

        // The appointments button, item and separator, the target-planning item and the
        // position-plan separator are built and wired in buildMenus but hidden here.
        // setMenusEnabled still toggles the hidden appointments button.
        appointmentsButton.setVisible(false);
        positionPlanSeparator.setVisible(false);
        appointmentsItem.setVisible(false);
        appointmentsSeparator.setVisible(false);
        targetPlanningItem.setVisible(false);

        // Two-slot array passed to isDbVersionCurrent, which writes the version numbers into it.
        // The messages below read index 0 as the database version and index 1 as the program
        // version.
        int[] verDb = {0, 0};

        // The empty if-branch is the normal case. Everything in the else block runs only when the
        // versions differ, and it ends in one of three ways: an update that passes the recheck, an
        // exit, or a deferred refresh.
        if (OmUtil.isDbVersionCurrent(verDb)) {
            // Datenbankversion stimmt mit Programmversion überein, alles OK
        } else {
            // DB-Version passt nicht zur Programmversion -> Update-Skript ermitteln
            String updateFileName = "scripte" + AppConfig.fileSeparator
                    + "tisdb-" + String.valueOf(verDb[0])
                    + "_" + String.valueOf(verDb[1])
                    + ".sql";
            // The script path is relative to the working directory and built from both versions.
            // For example, database version 7 and program version 8 give scripte/tisdb-7_8.sql
            // when the separator is '/'. A script must exist for that exact pair, or the isError
            // branch below exits.
            File updateFile = new File(updateFileName);
            // isError is set only when the script file is missing. status starts at -1, the same
            // value as JOptionPane.CLOSED_OPTION, so it never equals YES_OPTION unless the dialog
            // returns it.
            boolean isError = false;
            int status = -1;

            // Prüfen, ob passende Update-Datei vorhanden ist
            if (updateFile.exists()) {
                // Modal yes/no dialog whose text joins four bundle messages. Closing it with the
                // window button returns CLOSED_OPTION, which takes the same path as No.
                status = JOptionPane.showConfirmDialog(
                        JOptionPane.getRootFrame(),
                        java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_DATENBANK_NICHT_KOMPATIBEL_MIT_PROGRAMMVERSION")
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_VOR_UPDATE_DATENSICHERUNG_MACHEN")
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_WENN_KEINE_DATENSICHERUNG_DANN_ABBRUCH")
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_WENN_AKTUALISIEREN_DANN_JA"),
                        java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("DATENBANK_AKTUALISIEREN"),
                        JOptionPane.YES_NO_OPTION
                );

                // Any answer other than Yes keeps the old database and queues RefreshAction on the
                // event thread. Startup then continues with the mismatched versions instead of
                // exiting.
                if (status == JOptionPane.YES_OPTION) {
                    // Update ausführen
                    de.dalridor.omUtil.SqlScriptRunner sqlScriptRunner = new de.dalridor.omUtil.SqlScriptRunner();
                    // The script runs on the connection held by AppConfig2. The version check is
                    // then repeated with the same array, so the failure message shows the numbers
                    // from this second check.
                    sqlScriptRunner.runScript(AppConfig2.getInstance().getOmConnection(), updateFileName);

                    // Prüfen, ob Update erfolgreich war
                    if (!OmUtil.isDbVersionCurrent(verDb)) {
                        // DB-Update nicht erfolgreich, Programm wird beendet
                        JOptionPane.showMessageDialog(
                                JOptionPane.getRootFrame(),
                                java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp")
                                .getString("MSG_UPDATE_NICHT_ERFOLGREICH")
                                + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_VERSIONSNUMMER_DB") + String.valueOf(verDb[0]) + "\n"
                                + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_VERSIONSNUMMER_PROGRAMM") + String.valueOf(verDb[1]) + "\n\n"
                                + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_PROGRAMM_WIRD_BEENDET"),
                                java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("DATENBANK_PRUEFUNG"),
                                JOptionPane.ERROR_MESSAGE
                        );
                        // Exits with status 0 after the failure message. Shutdown hooks registered
                        // with Runtime, such as the one from addShutdownHook2, run during this
                        // exit.
                        System.exit(0);
                    } else {
                        // DB-Update erfolgreich durchgeführt
                        JOptionPane.showMessageDialog(
                                JOptionPane.getRootFrame(),
                                java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_DB_UPDATE_ERFOLGREICH"),
                                java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("INFO"),
                                JOptionPane.INFORMATION_MESSAGE
                        );
                    }
                } else {
                    // Update nicht durchführen
                    SwingUtilities.invokeLater(new RefreshAction(this));
                }
            } else {
                // Passende Update-Datei nicht gefunden
                isError = true;
            }

            // Reached only when no matching script file exists. The message lists both version
            // numbers and the expected script path, and the program then exits with status 0.
            if (isError) {
                JOptionPane.showMessageDialog(
                        JOptionPane.getRootFrame(),
                        java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_DB_PRUEFUNG_FEHLGESCHLAGEN")
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_VERSIONSNUMMER_DB") + String.valueOf(verDb[0]) + "\n"
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_VERSIONSNUMMER_PROGRAMM") + String.valueOf(verDb[1]) + "\n\n"
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_UPDATE_SCRIPT_NICHT_GEFUNDEN")
                        + "(" + updateFileName + ")\n"
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MSG_DAHER_BEENDET"),
                        java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("DATENBANK_PRUEFUNG"),
                        JOptionPane.ERROR_MESSAGE
                );
                System.exit(0);
            }
        }

        // The quarter index is reloaded here, before showInfoDialog and before any click can reach
        // maximizeWindow, because both test it for 0.
        AppConfig2.reloadQuarterIndex();
        // The info dialog is modal. When the quarter index is 0, the constructor waits here until
        // the user closes it, and the memo frame and backup-menu adjustments follow only
        // afterwards.
        showInfoDialog();
        // Read once for two settings: whether to open the memo-of-the-day frame now, and the
        // currency prefix stored in AppConfig2 afterwards.
        de.dalridor.bis.data.SystemOptionsQuery systemOptionsQuery = new de.dalridor.bis.data.SystemOptionsQuery();
        if (systemOptionsQuery.isMemosOnStartup()) {
            de.dalridor.bis.stamm.MemoOfTheDayFrame memoOfTheDayFrame = new de.dalridor.bis.stamm.MemoOfTheDayFrame();
            // Opens the memo frame through AppConfig2 at 455 x 466 pixels with the bundle's title.
            // This relies on the desktop already being registered with AppConfig2 above.
            AppConfig2.getInstance().showConfiguredFrame(memoOfTheDayFrame,
                    ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MEMO DES TAGES"),
                    true, 455, 466, true, true, true, true);
        }
        AppConfig2.getInstance().setCurrencyPrefix(systemOptionsQuery.getCurrency());

        // Backup and restore are only offered as a pair. If either tool path is empty, both items
        // and the separator below them are disabled and hidden, so the System menu starts with the
        // database-connection item.
        if (AppConfig.backupTool.isEmpty() || AppConfig.restoreTool.isEmpty()) {
            backupDbItem.setEnabled(false);
            backupDbItem.setVisible(false);
            restoreDbItem.setEnabled(false);
            restoreDbItem.setVisible(false);
            restoreSeparator.setVisible(false);
        }

        // Applies log4j's basic console configuration as the last step. Any log4j output from the
        // earlier startup steps ran before this configuration existed.
        BasicConfigurator.configure();
    }

    /**
     * Places the configured image as a label in the lowest desktop layer, so internal frames in
     * higher layers paint above it. Position setting "0" pins the image's top-left corner to the
     * desktop origin. Any other value centers it: a 1600x900 desktop and a 400x200 image give
     * bounds (600, 350, 400, 200).
     */
    protected void addBackgroundLabel() {
        // Hintergrundbild, falls gesetzt
        if (!AppConfig.backgroundImage.isEmpty()) {
            ImageIcon imageIcon = new ImageIcon(AppConfig.backgroundImage);
            JLabel label = new JLabel(imageIcon);
            // applyBackgroundPosition looks for this name, compared ignoring case, when it
            // recenters after a resize.
            label.setName("backgroundlabel");
            // Only the exact text "0", ignoring case, selects the fixed position. Values such as
            // "1" or "2" both center the image here.
            if (AppConfig.backgroundImagePos.equalsIgnoreCase("0")) {
                label.setBounds(0, 0, imageIcon.getIconWidth(), imageIcon.getIconHeight());
            } else {
                // Integer division halves the current desktop size. The cast applies to getWidth()
                // before dividing, so an odd width such as 1601 gives 800.
                Dimension size = desktop.getSize();
                int posX = (int) size.getWidth() / 2;
                int posY = (int) size.getHeight() / 2;
                label.setBounds(posX - (imageIcon.getIconWidth() / 2),
                        posY - (imageIcon.getIconHeight() / 2),
                        imageIcon.getIconWidth(),
                        imageIcon.getIconHeight());
            }
            // JDesktopPane reads an Integer constraint as the layer number, so the boxed MIN_VALUE
            // puts the label below every other layer. applyBackgroundPosition only recenters when
            // this layer holds exactly one component.
            desktop.add(label, new Integer(Integer.MIN_VALUE));
        }
    }

    /**
     * Enables or disables, in one step, nine menus, two items (updateResultsItem in the System
     * menu and attentionItem in the attention submenu) and all thirteen toolbar buttons. The File,
     * System and Help menus stay usable, so exit, settings and help remain reachable when status
     * is false. ratingMenu, successMenu and attentionItem sit inside the self-reflection menu but
     * are also set one by one. In this class only maximizeWindow calls it, and always with false.
     */
    public void setMenusEnabled(boolean status) {
        tradingMenu.setEnabled(status);
        planningMenu.setEnabled(status);
        toolsMenu.setEnabled(status);
        reportsMenu.setEnabled(status);
        selfReflectionMenu.setEnabled(status);
        memosMenu.setEnabled(status);
        masterDataMenu.setEnabled(status);
        ratingMenu.setEnabled(status);
        successMenu.setEnabled(status);
        updateResultsItem.setEnabled(status);
        attentionItem.setEnabled(status);

        diaryButton.setEnabled(status);
        successButton.setEnabled(status);
        ideasButton.setEnabled(status);
        measuresButton.setEnabled(status);
        memoButton.setEnabled(status);
        notesButton.setEnabled(status);
        weeklyPlanButton.setEnabled(status);
        dailyPlanButton.setEnabled(status);
        appointmentsButton.setEnabled(status);
        tradingPlanButton.setEnabled(status);
        alertTrainerButton.setEnabled(status);
        transactionsButton.setEnabled(status);
        goalsButton.setEnabled(status);
    }

    /**
     * Creates all widgets first, then configures them group by group. The order of the add calls
     * fixes the order of entries in the popup menu, the toolbar and each menu. Most texts come
     * from one resource bundle, but a few entries use literal German strings. Every item and
     * button gets its own listener object constructed with this frame. The method also registers
     * the frame's resize and window-close listeners and two mouse listeners on the desktop.
     */
    private void buildMenus() {

        // Creating every widget before configuring any means a later add call never finds an
        // unassigned field, whatever order the groups below are written in.
        popupMenu = new javax.swing.JPopupMenu();
        diaryPopupItem = new javax.swing.JMenuItem();
        popupDiarySeparator = new javax.swing.JPopupMenu.Separator();
        transactionsPopupItem = new javax.swing.JMenuItem();
        popupTransactionsSeparator = new javax.swing.JPopupMenu.Separator();
        transactionDialogPopupItem = new javax.swing.JMenuItem();
        batchBookingPopupItem = new javax.swing.JMenuItem();
        popupBatchSeparator = new javax.swing.JPopupMenu.Separator();
        briefingPopupItem = new javax.swing.JMenuItem();
        popupBriefingSeparator = new javax.swing.JPopupMenu.Separator();
        openPositionsPopupItem = new javax.swing.JMenuItem();
        realisedPopupItem = new javax.swing.JMenuItem();
        statisticsPopupItem = new javax.swing.JMenuItem();
        relativePerformancePopupItem = new javax.swing.JMenuItem();
        popupDashboardSeparator = new javax.swing.JPopupMenu.Separator();
        dashboardPopupItem = new javax.swing.JMenuItem();
        desktop = new javax.swing.JDesktopPane();
        toolBar = new javax.swing.JToolBar();
        diaryButton = new javax.swing.JButton();
        transactionsButton = new javax.swing.JButton();
        toolBarSeparator1 = new javax.swing.JToolBar.Separator();
        tradingPlanButton = new javax.swing.JButton();
        weeklyPlanButton = new javax.swing.JButton();
        dailyPlanButton = new javax.swing.JButton();
        appointmentsButton = new javax.swing.JButton();
        toolBarSeparator2 = new javax.swing.JToolBar.Separator();
        alertTrainerButton = new javax.swing.JButton();
        goalsButton = new javax.swing.JButton();
        measuresButton = new javax.swing.JButton();
        successButton = new javax.swing.JButton();
        ideasButton = new javax.swing.JButton();
        notesButton = new javax.swing.JButton();
        toolBarSeparator3 = new javax.swing.JToolBar.Separator();
        memoButton = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        exportItem = new javax.swing.JMenuItem();
        exportSeparator = new javax.swing.JPopupMenu.Separator();
        importItem = new javax.swing.JMenuItem();
        importSeparator = new javax.swing.JPopupMenu.Separator();
        exitItem = new javax.swing.JMenuItem();
        tradingMenu = new javax.swing.JMenu();
        diaryItem = new javax.swing.JMenuItem();
        diarySeparator = new javax.swing.JPopupMenu.Separator();
        transactionsItem = new javax.swing.JMenuItem();
        tradingSeparator = new javax.swing.JPopupMenu.Separator();
        transactionDialogItem = new javax.swing.JMenuItem();
        batchBookingItem = new javax.swing.JMenuItem();
        batchBookingSeparator = new javax.swing.JPopupMenu.Separator();
        briefingItem = new javax.swing.JMenuItem();
        briefingSeparator = new javax.swing.JPopupMenu.Separator();
        openPositionsItem = new javax.swing.JMenuItem();
        realisedPositionsItem = new javax.swing.JMenuItem();
        statisticsItem = new javax.swing.JMenuItem();
        relativePerformanceItem = new javax.swing.JMenuItem();
        relativeSeparator = new javax.swing.JPopupMenu.Separator();
        dashboardItem = new javax.swing.JMenuItem();
        planningMenu = new javax.swing.JMenu();
        tradingPlanItem = new javax.swing.JMenuItem();
        strategicPlanningItem = new javax.swing.JMenuItem();
        positionPlanItem = new javax.swing.JMenuItem();
        positionPlanSeparator = new javax.swing.JPopupMenu.Separator();
        appointmentsItem = new javax.swing.JMenuItem();
        appointmentsSeparator = new javax.swing.JPopupMenu.Separator();
        targetPlanningItem = new javax.swing.JMenuItem();
        toolsMenu = new javax.swing.JMenu();
        positionSizerItem = new javax.swing.JMenuItem();
        toolsSeparator1 = new javax.swing.JSeparator();
        universalTimerItem = new javax.swing.JMenuItem();
        toolsSeparator2 = new javax.swing.JPopupMenu.Separator();
        csvViewerItem = new javax.swing.JMenuItem();
        reportsMenu = new javax.swing.JMenu();
        tradingDiaryReportItem = new javax.swing.JMenuItem();
        tradingJournalItem = new javax.swing.JMenuItem();
        tradeDocumentationItem = new javax.swing.JMenuItem();
        tradeDocSeparator = new javax.swing.JSeparator();
        depotPeriodItem = new javax.swing.JMenuItem();
        profitByCurrencyItem = new javax.swing.JMenuItem();
        profitSeparator = new javax.swing.JSeparator();
        pointsMenu = new javax.swing.JMenu();
        tradingJournalPointsItem = new javax.swing.JMenuItem();
        instrumentItem = new javax.swing.JMenuItem();
        pointsSeparator = new javax.swing.JPopupMenu.Separator();
        strategiesSignalsItem = new javax.swing.JMenuItem();
        strategiesSeparator = new javax.swing.JSeparator();
        evaluationsItem = new javax.swing.JMenuItem();
        selfReflectionMenu = new javax.swing.JMenu();
        attentionMenu = new javax.swing.JMenu();
        attentionItem = new javax.swing.JMenuItem();
        attentionItemSeparator = new javax.swing.JPopupMenu.Separator();
        reminderTextItem = new javax.swing.JMenuItem();
        attentionSeparator = new javax.swing.JPopupMenu.Separator();
        goalsMenu = new javax.swing.JMenu();
        goalsItem = new javax.swing.JMenuItem();
        goalsSeparator = new javax.swing.JPopupMenu.Separator();
        goalCategoriesItem = new javax.swing.JMenuItem();
        goalStatusItem = new javax.swing.JMenuItem();
        importanceItem = new javax.swing.JMenuItem();
        successMenu = new javax.swing.JMenu();
        successDiaryItem = new javax.swing.JMenuItem();
        successDiarySeparator = new javax.swing.JSeparator();
        successCategoriesItem = new javax.swing.JMenuItem();
        ideasMenu = new javax.swing.JMenu();
        ideasDiaryItem = new javax.swing.JMenuItem();
        ideasDiarySeparator = new javax.swing.JSeparator();
        ideasCategoriesItem = new javax.swing.JMenuItem();
        measuresMenu = new javax.swing.JMenu();
        measuresItem = new javax.swing.JMenuItem();
        measuresItemSeparator = new javax.swing.JPopupMenu.Separator();
        measureStatusItem = new javax.swing.JMenuItem();
        prioritiesItem = new javax.swing.JMenuItem();
        measuresSeparator = new javax.swing.JPopupMenu.Separator();
        notesListItem = new javax.swing.JMenuItem();
        notesSeparator = new javax.swing.JPopupMenu.Separator();
        ratingMenu = new javax.swing.JMenu();
        ratingsItem = new javax.swing.JMenuItem();
        ratingsSeparator = new javax.swing.JSeparator();
        criteriaItem = new javax.swing.JMenuItem();
        ratingCategoriesItem = new javax.swing.JMenuItem();
        memosMenu = new javax.swing.JMenu();
        memoOfTheDayItem = new javax.swing.JMenuItem();
        memosSeparator = new javax.swing.JSeparator();
        memoManagementItem = new javax.swing.JMenuItem();
        memoCategoriesItem = new javax.swing.JMenuItem();
        masterDataMenu = new javax.swing.JMenu();
        depotsItem = new javax.swing.JMenuItem();
        depotsSeparator = new javax.swing.JSeparator();
        tradeInstrumentsItem = new javax.swing.JMenuItem();
        instrumentTypesItem = new javax.swing.JMenuItem();
        instrumentTypesSeparator = new javax.swing.JSeparator();
        orderTypesItem = new javax.swing.JMenuItem();
        strategiesItem = new javax.swing.JMenuItem();
        signalsItem = new javax.swing.JMenuItem();
        timeLevelsItem = new javax.swing.JMenuItem();
        marketsItem = new javax.swing.JMenuItem();
        marketStatusItem = new javax.swing.JMenuItem();
        mentalStatusItem = new javax.swing.JMenuItem();
        mentalSeparator = new javax.swing.JSeparator();
        currenciesItem = new javax.swing.JMenuItem();
        languagesItem = new javax.swing.JMenuItem();
        countriesItem = new javax.swing.JMenuItem();
        systemMenu = new javax.swing.JMenu();
        backupDbItem = new javax.swing.JMenuItem();
        restoreDbItem = new javax.swing.JMenuItem();
        restoreSeparator = new javax.swing.JSeparator();
        dbConnectionItem = new javax.swing.JMenuItem();
        systemSeparator1 = new javax.swing.JSeparator();
        systemSeparator2 = new javax.swing.JSeparator();
        updateResultsItem = new javax.swing.JMenuItem();
        systemSeparator3 = new javax.swing.JSeparator();
        settingsItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        userHelpItem = new javax.swing.JMenuItem();
        helpSeparator = new javax.swing.JSeparator();
        homepageItem = new javax.swing.JMenuItem();
        feedbackItem = new javax.swing.JMenuItem();
        feedbackSeparator = new javax.swing.JSeparator();
        checkUpdatesItem = new javax.swing.JMenuItem();
        updatesSeparator = new javax.swing.JPopupMenu.Separator();
        aboutItem = new javax.swing.JMenuItem();

        // The popup repeats the Trading menu's entries with separate item objects and separate
        // listener classes. A Swing component can have only one parent, so the same item cannot
        // sit in both menus.
        diaryPopupItem.setText("Tagebuch");
        // The first two popup entries use literal German texts, while the later ones read the
        // bundle.
        diaryPopupItem.setToolTipText("Tagebuch und Eingabe von Transaktionen");
        diaryPopupItem.addActionListener(new DiaryPopupListener(this));
        popupMenu.add(diaryPopupItem);
        popupMenu.add(popupDiarySeparator);

        transactionsPopupItem.setText("Transaktionen - Verwaltung");
        transactionsPopupItem.setToolTipText("Verwaltung der Transaktionen");
        transactionsPopupItem.addActionListener(new TransactionsPopupListener(this));
        popupMenu.add(transactionsPopupItem);
        popupMenu.add(popupTransactionsSeparator);

        // Loaded once and reused for the rest of this method. Other methods in this class look up
        // the same bundle by name at each use.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
        // ResourceBundle.getString throws MissingResourceException for an absent key. Any key
        // missing here would therefore abort buildMenus and the constructor.
        transactionDialogPopupItem.setText(bundle1.getString("TRANSAKTION_DIALOGBUCHUNG")); // NOI18N
        transactionDialogPopupItem.addActionListener(new TransactionDialogPopupListener(this));
        popupMenu.add(transactionDialogPopupItem);

        batchBookingPopupItem.setText(bundle1.getString("TRANSAKTIONEN-STAPELBUCHUNG")); // NOI18N
        batchBookingPopupItem.addActionListener(new BatchBookingPopupListener(this));
        popupMenu.add(batchBookingPopupItem);

        popupMenu.add(popupBatchSeparator);

        briefingPopupItem.setText(bundle1.getString("BRIEFING UND KOMMENTAR")); // NOI18N
        briefingPopupItem.setToolTipText("");
        briefingPopupItem.addActionListener(new BriefingPopupListener(this));
        popupMenu.add(briefingPopupItem);

        popupMenu.add(popupBriefingSeparator);

        openPositionsPopupItem.setText(bundle1.getString("OFFENE POSITIONEN")); // NOI18N
        openPositionsPopupItem.addActionListener(new OpenPositionsPopupListener(this));
        popupMenu.add(openPositionsPopupItem);

        realisedPopupItem.setText(bundle1.getString("REALISIERTE POSITIONEN")); // NOI18N
        realisedPopupItem.addActionListener(new RealisedPopupListener(this));
        popupMenu.add(realisedPopupItem);

        statisticsPopupItem.setText(bundle1.getString("STATISTIK")); // NOI18N
        // setLabel is the deprecated alias of setText on AbstractButton, so this sets the same
        // text again. The same pairing appears for the relative-performance and statistics items.
        statisticsPopupItem.setLabel(bundle1.getString("STATISTIK")); // NOI18N
        statisticsPopupItem.addActionListener(new StatisticsPopupListener(this));
        popupMenu.add(statisticsPopupItem);

        relativePerformancePopupItem.setText(bundle1.getString("RELATIVE_PERFORMANCE")); // NOI18N
        relativePerformancePopupItem.setLabel(bundle1.getString("RELATIVE_PERFORMANCE")); // NOI18N
        // This item and the dashboard item use the forwarding listener classes instead of
        // popup-specific ones. handleMenuAction and handleToolAction, near the end of the handler
        // methods, forward to the relative-performance and dashboard handlers.
        relativePerformancePopupItem.addActionListener(new MenuForwardingListener(this));
        popupMenu.add(relativePerformancePopupItem);

        popupMenu.add(popupDashboardSeparator);

        dashboardPopupItem.setText(bundle1.getString("DASHBOARD")); // NOI18N
        dashboardPopupItem.addActionListener(new ToolForwardingListener(this));
        popupMenu.add(dashboardPopupItem);

        // This title is visible only until the constructor replaces it with the branded title
        // right after this method returns.
        setTitle(bundle1.getString("TRADING-TAGEBUCH FÜR TRADER")); // NOI18N
        // The resize and window-close listeners are attached to the frame, while the click and
        // popup listeners go on the desktop. The constructor may add a third desktop listener for
        // editions other than the free one.
        addComponentListener(new BisAppResizeListener(this));
        addWindowListener(new BisAppWindowCloseListener(this));
        desktop.addMouseListener(new BisAppClickListener(this));
        desktop.addMouseListener(new PopupMouseListener(this));

        // The content pane's default BorderLayout puts the desktop in the center, and the toolbar
        // goes to PAGE_START further down.
        getContentPane().add(desktop, java.awt.BorderLayout.CENTER);

        // Rollover draws button borders only under the mouse. Every toolbar button below has an
        // icon and tooltip but no text, and is made non-focusable, so clicking it does not take
        // keyboard focus away.
        toolBar.setRollover(true);

        // Toolbar order is fixed by the add calls: diary and transactions, then the planning
        // buttons, then the self-reflection buttons, then the memo button, with separators between
        // the groups.
        diaryButton.setToolTipText(bundle1.getString("TAGEBUCH UND EINGABE VON TRANSAKTIONEN")); // NOI18N
        diaryButton.setFocusable(false);
        diaryButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        diaryButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        diaryButton.addActionListener(new DiaryButtonListener(this));
        toolBar.add(diaryButton);

        transactionsButton.setToolTipText(bundle1.getString("VERWALTUNG DER TRANSAKTIONEN")); // NOI18N
        transactionsButton.setFocusable(false);
        transactionsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        transactionsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        transactionsButton.addActionListener(new TransactionsButtonListener(this));
        toolBar.add(transactionsButton);
        toolBar.add(toolBarSeparator1);

        // The three planning buttons reuse the tooltip keys of the corresponding planning menu
        // entries only in part. The weekly-plan key contains a space and differs from the menu's
        // underscore key, and keys must match the bundle exactly.
        tradingPlanButton.setToolTipText(bundle1.getString("TRADING-PLAN")); // NOI18N
        tradingPlanButton.setFocusable(false);
        tradingPlanButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        tradingPlanButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        tradingPlanButton.addActionListener(new TradingPlanButtonListener(this));
        toolBar.add(tradingPlanButton);

        weeklyPlanButton.setToolTipText(bundle1.getString("STRATEGISCHE PLANUNG_WOCHENPLANUNG")); // NOI18N
        weeklyPlanButton.setFocusable(false);
        weeklyPlanButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        weeklyPlanButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        weeklyPlanButton.addActionListener(new WeeklyPlanButtonListener(this));
        toolBar.add(weeklyPlanButton);

        dailyPlanButton.setToolTipText(bundle1.getString("TAEGLICHE_POSITIONS_PLANUNG_AUF_BASIS")); // NOI18N
        dailyPlanButton.setFocusable(false);
        dailyPlanButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        dailyPlanButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        dailyPlanButton.addActionListener(new DailyPlanButtonListener(this));
        toolBar.add(dailyPlanButton);

        // This button is fully wired, but the constructor hides it after the window is shown.
        appointmentsButton.setToolTipText(bundle1.getString("TERMINE_VERWALTEN")); // NOI18N
        appointmentsButton.setFocusable(false);
        appointmentsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        appointmentsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        appointmentsButton.addActionListener(new AppointmentsButtonListener(this));
        toolBar.add(appointmentsButton);
        toolBar.add(toolBarSeparator2);

        alertTrainerButton.setToolTipText(bundle1.getString("WACHSAMKEITS_TRAINER")); // NOI18N
        alertTrainerButton.setFocusable(false);
        alertTrainerButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        alertTrainerButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        alertTrainerButton.addActionListener(new AlertTrainerButtonListener(this));
        toolBar.add(alertTrainerButton);

        goalsButton.setToolTipText(bundle1.getString("ZIELE")); // NOI18N
        goalsButton.setFocusable(false);
        goalsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        goalsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        goalsButton.addActionListener(new GoalsButtonListener(this));
        toolBar.add(goalsButton);

        measuresButton.setToolTipText(bundle1.getString("MASSNAHMEN")); // NOI18N
        measuresButton.setFocusable(false);
        measuresButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        measuresButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        measuresButton.addActionListener(new MeasuresButtonListener(this));
        toolBar.add(measuresButton);

        successButton.setToolTipText(bundle1.getString("ERFOLGE")); // NOI18N
        successButton.setFocusable(false);
        successButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        successButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        successButton.addActionListener(new SuccessButtonListener(this));
        toolBar.add(successButton);

        ideasButton.setToolTipText(bundle1.getString("IDEEN")); // NOI18N
        ideasButton.setFocusable(false);
        ideasButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ideasButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        ideasButton.addActionListener(new IdeasButtonListener(this));
        toolBar.add(ideasButton);

        notesButton.setToolTipText(bundle1.getString("NOTIZEN_LISTEN")); // NOI18N
        notesButton.setFocusable(false);
        notesButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        notesButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        notesButton.addActionListener(new NotesButtonListener(this));
        toolBar.add(notesButton);
        toolBar.add(toolBarSeparator3);

        memoButton.setToolTipText(bundle1.getString("MEMO_VERWALTUNG")); // NOI18N
        memoButton.setFocusable(false);
        memoButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        memoButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        memoButton.addActionListener(new MemoButtonListener(this));
        toolBar.add(memoButton);

        getContentPane().add(toolBar, java.awt.BorderLayout.PAGE_START);

        // Mnemonics apply within one menu level, so the same letter can repeat in different menus,
        // for example 'T' for the Trading menu and again for its diary item.
        fileMenu.setMnemonic('D');
        fileMenu.setText(bundle1.getString("file")); // NOI18N

        exportItem.setMnemonic('E');
        exportItem.setText(bundle1.getString("export")); // NOI18N
        exportItem.addActionListener(new ExportItemListener(this));
        fileMenu.add(exportItem);
        fileMenu.add(exportSeparator);

        importItem.setMnemonic('I');
        // Literal text, unlike the other File entries, which read the bundle.
        importItem.setText("Import");
        importItem.addActionListener(new ImportItemListener(this));
        fileMenu.add(importItem);
        fileMenu.add(importSeparator);

        exitItem.setMnemonic('B');
        exitItem.setText(bundle1.getString("beenden")); // NOI18N
        exitItem.addActionListener(new ExitItemListener(this));
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        // Mirrors the popup menu's entries and separators in nearly the same order, each with its
        // own listener class distinct from the popup's.
        tradingMenu.setMnemonic('T');
        tradingMenu.setText(bundle1.getString("trading")); // NOI18N

        diaryItem.setMnemonic('T');
        diaryItem.setText(bundle1.getString("TAGEBUCH")); // NOI18N
        diaryItem.setToolTipText(bundle1.getString("TAGEBUCH_UND_EINGABE_VON")); // NOI18N
        diaryItem.addActionListener(new DiaryItemListener(this));
        tradingMenu.add(diaryItem);
        tradingMenu.add(diarySeparator);

        transactionsItem.setMnemonic('r');
        transactionsItem.setText(bundle1.getString("transaktionen-verwaltung")); // NOI18N
        transactionsItem.setToolTipText(bundle1.getString("VERWALTUNG_TRANSAKTIONEN")); // NOI18N
        transactionsItem.addActionListener(new TransactionsItemListener(this));
        tradingMenu.add(transactionsItem);
        tradingMenu.add(tradingSeparator);

        transactionDialogItem.setText(bundle1.getString("TRANSAKTION_DIALOGBUCHUNG")); // NOI18N
        transactionDialogItem.addActionListener(new TransactionDialogItemListener(this));
        tradingMenu.add(transactionDialogItem);

        batchBookingItem.setText(bundle1.getString("TRANSAKTIONEN-STAPELBUCHUNG")); // NOI18N
        batchBookingItem.addActionListener(new BatchBookingItemListener(this));
        tradingMenu.add(batchBookingItem);
        tradingMenu.add(batchBookingSeparator);

        briefingItem.setText(bundle1.getString("BRIEFING UND KOMMENTAR")); // NOI18N
        briefingItem.setToolTipText("");
        briefingItem.addActionListener(new BriefingItemListener(this));
        tradingMenu.add(briefingItem);
        tradingMenu.add(briefingSeparator);

        openPositionsItem.setText(bundle1.getString("OFFENE POSITIONEN")); // NOI18N
        openPositionsItem.addActionListener(new OpenPositionsItemListener(this));
        tradingMenu.add(openPositionsItem);

        realisedPositionsItem.setText(bundle1.getString("REALISIERTE POSITIONEN")); // NOI18N
        realisedPositionsItem.addActionListener(new RealisedPositionsItemListener(this));
        tradingMenu.add(realisedPositionsItem);

        statisticsItem.setText(bundle1.getString("STATISTIK")); // NOI18N
        statisticsItem.setLabel(bundle1.getString("STATISTIK")); // NOI18N
        statisticsItem.addActionListener(new StatisticsItemListener(this));
        tradingMenu.add(statisticsItem);

        relativePerformanceItem.setText(bundle1.getString("RELATIVE_PERFORMANCE")); // NOI18N
        relativePerformanceItem.setLabel(bundle1.getString("RELATIVE_PERFORMANCE")); // NOI18N
        relativePerformanceItem.addActionListener(new RelativePerformanceItemListener(this));
        tradingMenu.add(relativePerformanceItem);
        tradingMenu.add(relativeSeparator);

        dashboardItem.setText(bundle1.getString("DASHBOARD")); // NOI18N
        dashboardItem.addActionListener(new DashboardItemListener(this));
        tradingMenu.add(dashboardItem);

        menuBar.add(tradingMenu);

        // Holds the trading plan, strategic planning and position planning entries, followed by
        // the appointments and target-planning entries that the constructor hides.
        planningMenu.setMnemonic('P');
        planningMenu.setText(bundle1.getString("planung")); // NOI18N

        tradingPlanItem.setMnemonic('T');
        tradingPlanItem.setText(bundle1.getString("tradingplan")); // NOI18N
        tradingPlanItem.setToolTipText(bundle1.getString("TRADINGPLAN_GESCHAEFTSPLAN")); // NOI18N
        tradingPlanItem.addActionListener(new TradingPlanItemListener(this));
        planningMenu.add(tradingPlanItem);

        strategicPlanningItem.setMnemonic('S');
        strategicPlanningItem.setText(bundle1.getString("strategische_planung")); // NOI18N
        strategicPlanningItem.setToolTipText(bundle1.getString("STRATEGISCHE_PLANUNG_WOCHENPLANUNG")); // NOI18N
        strategicPlanningItem.addActionListener(new StrategicPlanningItemListener(this));
        planningMenu.add(strategicPlanningItem);

        positionPlanItem.setMnemonic('P');
        positionPlanItem.setText(bundle1.getString("positions_planungen")); // NOI18N
        positionPlanItem.setToolTipText(bundle1.getString("TAEGLICHE_POSITIONS_PLANUNG_AKTUELLE_SITUATION")); // NOI18N
        positionPlanItem.addActionListener(new PositionPlanItemListener(this));
        planningMenu.add(positionPlanItem);
        planningMenu.add(positionPlanSeparator);

        appointmentsItem.setMnemonic('m');
        appointmentsItem.setText(bundle1.getString("termine")); // NOI18N
        appointmentsItem.setToolTipText(bundle1.getString("TERMINE")); // NOI18N
        appointmentsItem.addActionListener(new AppointmentsItemListener(this));
        planningMenu.add(appointmentsItem);
        planningMenu.add(appointmentsSeparator);

        // Literal German texts. The constructor hides this item later, so its listener is
        // reachable only after setVisible(true) on it.
        targetPlanningItem.setText("Soll-Planung");
        targetPlanningItem.setToolTipText("Soll-Planung für Soll-/Ist-Vergleich");
        targetPlanningItem.addActionListener(new TargetPlanningItemListener(this));
        planningMenu.add(targetPlanningItem);

        menuBar.add(planningMenu);

        // Tools are position sizing, the universal timer and the CSV viewer, each separated from
        // the next.
        toolsMenu.setMnemonic('o');
        toolsMenu.setText(bundle1.getString("tools")); // NOI18N

        positionSizerItem.setMnemonic('P');
        positionSizerItem.setText(bundle1.getString("positionsgroessenrechner")); // NOI18N
        positionSizerItem.setToolTipText(bundle1.getString("TOOL_FUER_FUTURES_CFD")); // NOI18N
        positionSizerItem.addActionListener(new PositionSizerItemListener(this));
        toolsMenu.add(positionSizerItem);
        toolsMenu.add(toolsSeparator1);

        universalTimerItem.setMnemonic('U');
        universalTimerItem.setText(bundle1.getString("universaltimer")); // NOI18N
        // The key includes a space after the underscore. Bundle keys are matched character for
        // character, so the bundle entry must contain that space too.
        universalTimerItem.setToolTipText(bundle1.getString("VIELSEITIGER_ UNIVERSAL_TIMER"));
        universalTimerItem.addActionListener(new UniversalTimerItemListener(this));
        toolsMenu.add(universalTimerItem);
        toolsMenu.add(toolsSeparator2);

        csvViewerItem.setMnemonic('C');
        // Literal texts, unlike the other tools entries.
        csvViewerItem.setText("CSV-Viewer");
        csvViewerItem.setToolTipText("Anzeige von historischen Kursen aus CSV-Dateien");
        csvViewerItem.addActionListener(new CsvViewerItemListener(this));
        toolsMenu.add(csvViewerItem);

        menuBar.add(toolsMenu);

        // The reports menu places the points submenu between the profit separator and the points
        // separator, followed by strategies/signals and evaluations.
        reportsMenu.setMnemonic('r');
        reportsMenu.setText(bundle1.getString("berichte")); // NOI18N

        tradingDiaryReportItem.setMnemonic('T');
        tradingDiaryReportItem.setText(bundle1.getString("tradingtagebuch")); // NOI18N
        tradingDiaryReportItem.setToolTipText(bundle1.getString("TRADINGTAGEBUCH_INKLUSIVE_TRADINGJOURNAL")); // NOI18N
        tradingDiaryReportItem.addActionListener(new TradingDiaryReportItemListener(this));
        reportsMenu.add(tradingDiaryReportItem);

        tradingJournalItem.setMnemonic('J');
        tradingJournalItem.setText(bundle1.getString("tradingjournal_alles")); // NOI18N
        tradingJournalItem.setToolTipText(bundle1.getString("TRADINGJOURNAL_MIT_HANDELSINSTRUMENTEN_GRUPPIERT")); // NOI18N
        tradingJournalItem.addActionListener(new TradingJournalItemListener(this));
        reportsMenu.add(tradingJournalItem);

        tradeDocumentationItem.setMnemonic('D');
        tradeDocumentationItem.setText(bundle1.getString("trade_dokumentation")); // NOI18N
        tradeDocumentationItem.setToolTipText(bundle1.getString("TRADEDOKUMENTATION_EINZELNER_TRADES")); // NOI18N
        tradeDocumentationItem.addActionListener(new TradeDocumentationItemListener(this));
        reportsMenu.add(tradeDocumentationItem);
        reportsMenu.add(tradeDocSeparator);

        depotPeriodItem.setMnemonic('Z');
        depotPeriodItem.setText(bundle1.getString("depot_und_zeitraum")); // NOI18N
        depotPeriodItem.setToolTipText(bundle1.getString("STATISTIK_UND_PERFORMANCE_CHART")); // NOI18N
        depotPeriodItem.addActionListener(new DepotPeriodItemListener(this));
        reportsMenu.add(depotPeriodItem);

        profitByCurrencyItem.setMnemonic('G');
        profitByCurrencyItem.setText(bundle1.getString("guv_nach_waehrungen")); // NOI18N
        profitByCurrencyItem.setToolTipText(bundle1.getString("GEWINNE_UND_VERLUSTE_NACH_WAEHRUNGEN")); // NOI18N
        profitByCurrencyItem.addActionListener(new ProfitByCurrencyItemListener(this));
        reportsMenu.add(profitByCurrencyItem);
        reportsMenu.add(profitSeparator);

        pointsMenu.setMnemonic('P');
        pointsMenu.setText(bundle1.getString("punkte_pips")); // NOI18N

        tradingJournalPointsItem.setMnemonic('T');
        tradingJournalPointsItem.setText(bundle1.getString("tradingjournal_punkte")); // NOI18N
        tradingJournalPointsItem.setToolTipText(bundle1.getString("TRADINGJOURNAL_NUR_HANDELSINSTRUMENTE")); // NOI18N
        tradingJournalPointsItem.addActionListener(new TradingJournalPointsItemListener(this));
        pointsMenu.add(tradingJournalPointsItem);

        instrumentItem.setMnemonic('H');
        instrumentItem.setText(bundle1.getString("handelsinstrument")); // NOI18N
        instrumentItem.setToolTipText(bundle1.getString("PUNKTE_AUSWERTUNG_HANDELSINSTRUMENT")); // NOI18N
        instrumentItem.addActionListener(new InstrumentItemListener(this));
        pointsMenu.add(instrumentItem);

        // The points submenu is added as an entry of the reports menu, so it appears after the
        // profit separator.
        reportsMenu.add(pointsMenu);
        reportsMenu.add(pointsSeparator);

        strategiesSignalsItem.setMnemonic('S');
        strategiesSignalsItem.setText(bundle1.getString("strategien_und_signale")); // NOI18N
        strategiesSignalsItem.setToolTipText(bundle1.getString("AUSWERTUNG_STRATEGIEN_SIGNALEN")); // NOI18N
        strategiesSignalsItem.addActionListener(new StrategiesSignalsItemListener(this));
        reportsMenu.add(strategiesSignalsItem);
        reportsMenu.add(strategiesSeparator);

        evaluationsItem.setMnemonic('B');
        evaluationsItem.setText(bundle1.getString("bewertungen")); // NOI18N
        evaluationsItem.setToolTipText(bundle1.getString("BEWERTUNGEN")); // NOI18N
        evaluationsItem.addActionListener(new EvaluationsItemListener(this));
        reportsMenu.add(evaluationsItem);

        menuBar.add(reportsMenu);

        // Holds the attention, goals, success, ideas and measures submenus, the notes item and the
        // rating submenu, in that order. Disabling it in setMenusEnabled blocks access to all of
        // them.
        selfReflectionMenu.setMnemonic('x');
        selfReflectionMenu.setText(bundle1.getString("SELBSTREFLEXION")); // NOI18N
        selfReflectionMenu.setToolTipText(bundle1.getString("WERKZEUGE_SELBSTREFLEXION")); // NOI18N

        attentionMenu.setText(bundle1.getString("ATTENTION_FRAME_TITLE")); // NOI18N
        attentionMenu.setToolTipText(bundle1.getString("ATTENTION_FRAME_TITLE")); // NOI18N

        attentionItem.setMnemonic('W');
        attentionItem.setText(bundle1.getString("ATTENTION_FRAME_TITLE")); // NOI18N
        attentionItem.setToolTipText(bundle1.getString("STEIGERN_WACHSAMKEIT")); // NOI18N
        attentionItem.addActionListener(new AttentionItemListener(this));
        attentionMenu.add(attentionItem);
        attentionMenu.add(attentionItemSeparator);

        reminderTextItem.setMnemonic('E');
        reminderTextItem.setText(bundle1.getString("ERINNERUNGS-TEXT")); // NOI18N
        reminderTextItem.setToolTipText(bundle1.getString("ERINNERUNGS_TEXT_BEARBEITEN")); // NOI18N
        reminderTextItem.addActionListener(new ReminderTextItemListener(this));
        attentionMenu.add(reminderTextItem);

        // Submenus are added after their own items, so each one is complete when it is attached to
        // the self-reflection menu.
        selfReflectionMenu.add(attentionMenu);
        selfReflectionMenu.add(attentionSeparator);

        goalsMenu.setMnemonic('Z');
        goalsMenu.setText(bundle1.getString("ZIELE")); // NOI18N
        goalsMenu.setToolTipText(bundle1.getString("ZIELE_PLANEN_ERREICHEN")); // NOI18N

        goalsItem.setMnemonic('Z');
        goalsItem.setText(bundle1.getString("ZIELE")); // NOI18N
        goalsItem.setToolTipText(bundle1.getString("ZIELE_VERWALTEN")); // NOI18N
        goalsItem.addActionListener(new GoalsItemListener(this));
        goalsMenu.add(goalsItem);
        goalsMenu.add(goalsSeparator);

        goalCategoriesItem.setMnemonic('K');
        goalCategoriesItem.setText(bundle1.getString("KATEGORIEN")); // NOI18N
        goalCategoriesItem.setToolTipText(bundle1.getString("KATEGORIEN_VERWALTEN")); // NOI18N
        goalCategoriesItem.addActionListener(new GoalCategoriesItemListener(this));
        goalsMenu.add(goalCategoriesItem);

        goalStatusItem.setMnemonic('S');
        goalStatusItem.setText(bundle1.getString("STATUS")); // NOI18N
        goalStatusItem.setToolTipText(bundle1.getString("ZIELSTATUS_VERWALTEN")); // NOI18N
        goalStatusItem.addActionListener(new GoalStatusItemListener(this));
        goalsMenu.add(goalStatusItem);

        importanceItem.setMnemonic('W');
        importanceItem.setText(bundle1.getString("WICHTIGKEIT")); // NOI18N
        importanceItem.setToolTipText(bundle1.getString("WICHTIGKEITS_BEZEICHNUNGEN_VERWALTEN")); // NOI18N
        importanceItem.addActionListener(new ImportanceItemListener(this));
        goalsMenu.add(importanceItem);

        selfReflectionMenu.add(goalsMenu);

        successMenu.setMnemonic('E');
        successMenu.setText(bundle1.getString("ERFOLGE")); // NOI18N
        successMenu.setToolTipText(bundle1.getString("ERFOLGSTAGEBUCH_FUEHREN")); // NOI18N

        successDiaryItem.setMnemonic('E');
        successDiaryItem.setText(bundle1.getString("ERFOLGSTAGEBUCH")); // NOI18N
        successDiaryItem.setToolTipText(bundle1.getString("ERFOLGSTAGEBUCH_VERWALTEN")); // NOI18N
        successDiaryItem.addActionListener(new SuccessDiaryItemListener(this));
        successMenu.add(successDiaryItem);
        successMenu.add(successDiarySeparator);

        successCategoriesItem.setMnemonic('K');
        successCategoriesItem.setText(bundle1.getString("KATEGORIEN")); // NOI18N
        successCategoriesItem.setToolTipText(bundle1.getString("KATEGORIEN_ERFOLGSTAGEBUCH")); // NOI18N
        successCategoriesItem.addActionListener(new SuccessCategoriesItemListener(this));
        successMenu.add(successCategoriesItem);

        selfReflectionMenu.add(successMenu);

        ideasMenu.setMnemonic('I');
        ideasMenu.setText(bundle1.getString("IDEEN")); // NOI18N
        ideasMenu.setToolTipText(bundle1.getString("IDEEN_TAGEBUCH")); // NOI18N

        ideasDiaryItem.setMnemonic('I');
        ideasDiaryItem.setText(bundle1.getString("IDEEN_TAGEBUCH")); // NOI18N
        ideasDiaryItem.setToolTipText(bundle1.getString("IDEEN_VERWALTEN")); // NOI18N
        ideasDiaryItem.addActionListener(new IdeasDiaryItemListener(this));
        ideasMenu.add(ideasDiaryItem);
        ideasMenu.add(ideasDiarySeparator);

        ideasCategoriesItem.setMnemonic('K');
        ideasCategoriesItem.setText(bundle1.getString("KATEGORIEN")); // NOI18N
        ideasCategoriesItem.setToolTipText(bundle1.getString("KATEGORIEN_IDEEN_TAGEBUCH")); // NOI18N
        ideasCategoriesItem.addActionListener(new IdeasCategoriesItemListener(this));
        ideasMenu.add(ideasCategoriesItem);

        selfReflectionMenu.add(ideasMenu);

        measuresMenu.setMnemonic('M');
        measuresMenu.setText(bundle1.getString("MASSNAHMEN")); // NOI18N
        measuresMenu.setToolTipText(bundle1.getString("MASSNAHMEN")); // NOI18N

        measuresItem.setMnemonic('M');
        measuresItem.setText(bundle1.getString("MASSNAHMEN")); // NOI18N
        measuresItem.setToolTipText(bundle1.getString("MASSNAHMEN")); // NOI18N
        measuresItem.addActionListener(new MeasuresItemListener(this));
        measuresMenu.add(measuresItem);
        measuresMenu.add(measuresItemSeparator);

        measureStatusItem.setMnemonic('S');
        measureStatusItem.setText(bundle1.getString("STATUS")); // NOI18N
        measureStatusItem.setToolTipText(bundle1.getString("MASSNAHMEN_STATUS_VERWALTEN")); // NOI18N
        measureStatusItem.addActionListener(new MeasureStatusItemListener(this));
        measuresMenu.add(measureStatusItem);

        prioritiesItem.setMnemonic('P');
        prioritiesItem.setText(bundle1.getString("PRIORITAETEN")); // NOI18N
        prioritiesItem.setToolTipText(bundle1.getString("PRIORITAETEN_VERWALTEN")); // NOI18N
        prioritiesItem.addActionListener(new PrioritiesItemListener(this));
        measuresMenu.add(prioritiesItem);

        selfReflectionMenu.add(measuresMenu);
        selfReflectionMenu.add(measuresSeparator);

        notesListItem.setMnemonic('N');
        notesListItem.setText(bundle1.getString("NOTIZEN_LISTEN")); // NOI18N
        notesListItem.setToolTipText(bundle1.getString("NOTIZEN_LISTEN_VERWALTEN")); // NOI18N
        notesListItem.addActionListener(new NotesListItemListener(this));
        selfReflectionMenu.add(notesListItem);
        selfReflectionMenu.add(notesSeparator);

        ratingMenu.setMnemonic('B');
        ratingMenu.setText(bundle1.getString("BEWERTUNG")); // NOI18N

        ratingsItem.setMnemonic('B');
        ratingsItem.setText(bundle1.getString("BEWERTUNGEN")); // NOI18N
        ratingsItem.setToolTipText(bundle1.getString("BEWERTUNGEN_VERWALTEN")); // NOI18N
        ratingsItem.addActionListener(new RatingsItemListener(this));
        ratingMenu.add(ratingsItem);
        ratingMenu.add(ratingsSeparator);

        criteriaItem.setMnemonic('K');
        criteriaItem.setText(bundle1.getString("KRITERIEN")); // NOI18N
        criteriaItem.setToolTipText(bundle1.getString("BEWERTUNGS_KRITERIEN_VERWALTEN")); // NOI18N
        criteriaItem.addActionListener(new CriteriaItemListener(this));
        ratingMenu.add(criteriaItem);

        ratingCategoriesItem.setMnemonic('g');
        ratingCategoriesItem.setText(bundle1.getString("KATEGORIEN")); // NOI18N
        ratingCategoriesItem.setToolTipText(bundle1.getString("BEWERTUNGS_KATEGORIEN_VERWALTEN")); // NOI18N
        ratingCategoriesItem.addActionListener(new RatingCategoriesItemListener(this));
        ratingMenu.add(ratingCategoriesItem);

        selfReflectionMenu.add(ratingMenu);

        menuBar.add(selfReflectionMenu);

        // Memo of the day, then management and categories. setMenusEnabled disables the whole
        // menu.
        memosMenu.setMnemonic('M');
        memosMenu.setText(bundle1.getString("MEMOS")); // NOI18N

        memoOfTheDayItem.setMnemonic('T');
        memoOfTheDayItem.setText(bundle1.getString("MEMO_DES_TAGES")); // NOI18N
        memoOfTheDayItem.setToolTipText(bundle1.getString("MEMO_DES_TAGES")); // NOI18N
        memoOfTheDayItem.addActionListener(new MemoOfTheDayItemListener(this));
        memosMenu.add(memoOfTheDayItem);
        memosMenu.add(memosSeparator);

        memoManagementItem.setMnemonic('V');
        memoManagementItem.setText(bundle1.getString("VERWALTUNG")); // NOI18N
        memoManagementItem.addActionListener(new MemoManagementItemListener(this));
        memosMenu.add(memoManagementItem);

        memoCategoriesItem.setMnemonic('K');
        memoCategoriesItem.setText(bundle1.getString("KATEGORIEN")); // NOI18N
        memoCategoriesItem.setToolTipText(bundle1.getString("MEMO_KATEGORIEN_VERWALTEN")); // NOI18N
        memoCategoriesItem.addActionListener(new MemoCategoriesItemListener(this));
        memosMenu.add(memoCategoriesItem);

        menuBar.add(memosMenu);

        // Master data covers depots, instruments and their types, order types, strategies,
        // signals, time levels, markets, market and mental status, currencies, languages and
        // countries.
        masterDataMenu.setMnemonic('S');
        masterDataMenu.setText(bundle1.getString("STAMMDATEN")); // NOI18N

        depotsItem.setMnemonic('D');
        depotsItem.setText(bundle1.getString("DEPOTS")); // NOI18N
        depotsItem.setToolTipText(bundle1.getString("KONTO_DEPOT_VERWALTUNG")); // NOI18N
        depotsItem.addActionListener(new DepotsItemListener(this));
        masterDataMenu.add(depotsItem);
        masterDataMenu.add(depotsSeparator);

        tradeInstrumentsItem.setMnemonic('H');
        tradeInstrumentsItem.setText(bundle1.getString("HANDELSINSTRUMENTE")); // NOI18N
        tradeInstrumentsItem.setToolTipText(bundle1.getString("INSTRUMENTEN_VERWALTUNG")); // NOI18N
        tradeInstrumentsItem.addActionListener(new TradeInstrumentsItemListener(this));
        masterDataMenu.add(tradeInstrumentsItem);

        instrumentTypesItem.setMnemonic('T');
        instrumentTypesItem.setText(bundle1.getString("INSTRUMENT_TYPEN")); // NOI18N
        instrumentTypesItem.setToolTipText(bundle1.getString("VERWALTUNG_VON_HANDELSINSTRUMENT_TYPEN")); // NOI18N
        instrumentTypesItem.addActionListener(new InstrumentTypesItemListener(this));
        masterDataMenu.add(instrumentTypesItem);
        masterDataMenu.add(instrumentTypesSeparator);

        orderTypesItem.setMnemonic('A');
        orderTypesItem.setToolTipText(bundle1.getString("VERWALTUNG_AUFTRAGSARTEN")); // NOI18N
        // This item's text is set only through setLabel, which on AbstractButton sets the same
        // text as setText. The strategies and currencies items do the same.
        orderTypesItem.setLabel(bundle1.getString("AUFTRAGSARTEN")); // NOI18N
        orderTypesItem.addActionListener(new OrderTypesItemListener(this));
        masterDataMenu.add(orderTypesItem);

        strategiesItem.setMnemonic('S');
        strategiesItem.setToolTipText(bundle1.getString("VERWALTUNG_STRATEGIEN")); // NOI18N
        strategiesItem.setLabel(bundle1.getString("STRATEGIEN")); // NOI18N
        strategiesItem.addActionListener(new StrategiesItemListener(this));
        masterDataMenu.add(strategiesItem);

        signalsItem.setMnemonic('i');
        signalsItem.setText(bundle1.getString("SIGNALE")); // NOI18N
        signalsItem.setToolTipText(bundle1.getString("VERWALTUNG_SIGNALEN")); // NOI18N
        signalsItem.addActionListener(new SignalsItemListener(this));
        masterDataMenu.add(signalsItem);

        timeLevelsItem.setMnemonic('Z');
        timeLevelsItem.setText(bundle1.getString("ZEITEBENEN")); // NOI18N
        timeLevelsItem.setToolTipText(bundle1.getString("ZEITEBENEN_VERWALTEN")); // NOI18N
        timeLevelsItem.addActionListener(new TimeLevelsItemListener(this));
        masterDataMenu.add(timeLevelsItem);

        marketsItem.setMnemonic('M');
        marketsItem.setText(bundle1.getString("MAERKTE")); // NOI18N
        marketsItem.setToolTipText(bundle1.getString("MAERKTE_VERWALTEN")); // NOI18N
        marketsItem.addActionListener(new MarketsItemListener(this));
        masterDataMenu.add(marketsItem);

        marketStatusItem.setMnemonic('r');
        marketStatusItem.setText(bundle1.getString("MARKTSTATUS")); // NOI18N
        marketStatusItem.setToolTipText(bundle1.getString("MARKTSTATUS_VERWALTEN")); // NOI18N
        marketStatusItem.addActionListener(new MarketStatusItemListener(this));
        masterDataMenu.add(marketStatusItem);

        mentalStatusItem.setMnemonic('n');
        mentalStatusItem.setText(bundle1.getString("MENTALSTATUS")); // NOI18N
        mentalStatusItem.setToolTipText(bundle1.getString("MENTALSTATUS_VERWALTEN")); // NOI18N
        mentalStatusItem.addActionListener(new MentalStatusItemListener(this));
        masterDataMenu.add(mentalStatusItem);
        masterDataMenu.add(mentalSeparator);

        currenciesItem.setMnemonic('W');
        currenciesItem.setToolTipText(bundle1.getString("VERWALTUNG_WAEHRUNGEN")); // NOI18N
        currenciesItem.setLabel(bundle1.getString("WAEHRUNGEN")); // NOI18N
        currenciesItem.addActionListener(new CurrenciesItemListener(this));
        masterDataMenu.add(currenciesItem);

        languagesItem.setMnemonic('p');
        languagesItem.setText(bundle1.getString("SPRACHEN")); // NOI18N
        languagesItem.setToolTipText(bundle1.getString("VERWALTUNG_SPRACHEN")); // NOI18N
        languagesItem.addActionListener(new LanguagesItemListener(this));
        masterDataMenu.add(languagesItem);

        countriesItem.setMnemonic('L');
        countriesItem.setText(bundle1.getString("LAENDER")); // NOI18N
        countriesItem.setToolTipText(bundle1.getString("VERWALTUNG_LAENDERN")); // NOI18N
        countriesItem.addActionListener(new CountriesItemListener(this));
        masterDataMenu.add(countriesItem);

        menuBar.add(masterDataMenu);

        // The System menu is not disabled by setMenusEnabled. Only updateResultsItem inside it is
        // toggled, so backup, restore, connection and settings stay reachable.
        systemMenu.setMnemonic('y');
        systemMenu.setText(bundle1.getString("SYSTEM")); // NOI18N

        // These two items and restoreSeparator are hidden and disabled by the constructor when
        // either backup tool path is empty.
        backupDbItem.setMnemonic('s');
        backupDbItem.setText(bundle1.getString("DATENBANK_SICHERN")); // NOI18N
        backupDbItem.setToolTipText(bundle1.getString("DATENBANK_VOLLSTAENDIG_SICHERN")); // NOI18N
        backupDbItem.addActionListener(new BackupDbItemListener(this));
        systemMenu.add(backupDbItem);

        restoreDbItem.setMnemonic('w');
        restoreDbItem.setText(bundle1.getString("DATENBANK_WIEDERHERSTELLEN")); // NOI18N
        restoreDbItem.setToolTipText(bundle1.getString("DATENBANK_WIEDERHERSTELLEN")); // NOI18N
        restoreDbItem.addActionListener(new RestoreDbItemListener(this));
        systemMenu.add(restoreDbItem);
        systemMenu.add(restoreSeparator);

        dbConnectionItem.setMnemonic('D');
        dbConnectionItem.setText(bundle1.getString("DB_VERBINDUNG")); // NOI18N
        dbConnectionItem.setToolTipText(bundle1.getString("DATENBANK_VERBINDUNG")); // NOI18N
        dbConnectionItem.addActionListener(new DbConnectionItemListener(this));
        systemMenu.add(dbConnectionItem);
        systemMenu.add(systemSeparator1);
        systemMenu.add(systemSeparator2);

        updateResultsItem.setMnemonic('g');
        updateResultsItem.setText(bundle1.getString("ERGEBNISSE_DEPOT_STANDARDWAEHRUNG_AKTUALISIEREN")); // NOI18N
        updateResultsItem.setToolTipText(bundle1.getString("AKTUALISIERT_ERGEBNISSE_DEPOT_STANDARDWAERUNG")); // NOI18N
        updateResultsItem.addActionListener(new UpdateResultsItemListener(this));
        systemMenu.add(updateResultsItem);
        systemMenu.add(systemSeparator3);

        settingsItem.setMnemonic('E');
        settingsItem.setText(bundle1.getString("EINSTELLUNGEN")); // NOI18N
        settingsItem.setToolTipText(bundle1.getString("PROGRAMMEINSTELLUNGEN")); // NOI18N
        settingsItem.addActionListener(new SettingsItemListener(this));
        systemMenu.add(settingsItem);

        menuBar.add(systemMenu);

        // Help holds user help, homepage, feedback, update check and about, with separators
        // between the groups.
        helpMenu.setMnemonic('H');
        helpMenu.setText(bundle1.getString("HILFE")); // NOI18N

        userHelpItem.setMnemonic('H');
        userHelpItem.setText(bundle1.getString("BENUTZER_HILFE")); // NOI18N
        userHelpItem.setToolTipText(bundle1.getString("AUFRUF_BENUTZERHILFE")); // NOI18N
        userHelpItem.addActionListener(new UserHelpItemListener(this));
        helpMenu.add(userHelpItem);
        helpMenu.add(helpSeparator);

        homepageItem.setMnemonic('H');
        homepageItem.setText(bundle1.getString("PROJEKT_HOMEPAGE")); // NOI18N
        homepageItem.setToolTipText(bundle1.getString("PROJEKT_HOMEPAGE_BESUCHEN")); // NOI18N
        homepageItem.addActionListener(new HomepageItemListener(this));
        helpMenu.add(homepageItem);

        feedbackItem.setMnemonic('F');
        feedbackItem.setText(bundle1.getString("FEEDBACK_ENTWICKLER")); // NOI18N
        feedbackItem.setToolTipText(bundle1.getString("FEEDBACK_SENDEN")); // NOI18N
        feedbackItem.addActionListener(new FeedbackItemListener(this));
        helpMenu.add(feedbackItem);
        helpMenu.add(feedbackSeparator);

        // Update suchen-Menüpunkt
        checkUpdatesItem.setMnemonic('U');
        checkUpdatesItem.setText(bundle1.getString("UPDATES_SUCHEN")); // NOI18N
        checkUpdatesItem.setToolTipText(bundle1.getString("ONLINE_PROGRAMMAKTUALISIERUNGEN_SUCHEN")); // NOI18N
        checkUpdatesItem.addActionListener(new CheckUpdatesItemListener(this));
        helpMenu.add(checkUpdatesItem);
        helpMenu.add(updatesSeparator);

        aboutItem.setMnemonic('b');
        aboutItem.setText(bundle1.getString("UEBER")); // NOI18N
        aboutItem.setToolTipText(bundle1.getString("INFO")); // NOI18N
        aboutItem.addActionListener(new AboutItemListener(this));
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        // The menu bar is attached last, after every menu is complete.
        setJMenuBar(menuBar);
    }

    /**
     * From here, handlers are package-private and final. Most either call one private open helper
     * or queue a task object with SwingUtilities.invokeLater, which runs it on the event thread
     * after the current event has been handled.
     */
    final void onInstrumentTypesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenInstrumentTypesTask(this));
    }

    /**
     * Each click starts a new RecalcThread off the event thread. Repeated clicks start separate
     * threads that can run at the same time.
     */
    final void onRecalcClicked(ActionEvent evt) {
        RecalcThread recalcThread = new RecalcThread();
        recalcThread.start();
    }

    final void onCategoriesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenCategoriesTask(this));
    }

    final void onDayMemoClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenDayMemoTask(this));
    }

    /**
     * Goes through openMemo, which runs the threshold check before queuing the memo task, the same
     * path as onMemoMenuClicked.
     */
    final void onMemoClicked(ActionEvent evt) {
        openMemo();
    }

    /**
     * The address comes from the resource bundle, so the bundle chosen for the current locale
     * decides which page opens.
     */
    final void onManufacturerClicked(ActionEvent evt) {
        // Aufruf der Website des Herstellers
        de.dalridor.omUtil.BrowserLauncher.openUrl(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("URL_HERSTELLER"));
    }

    /**
     * Unlike the master-data handlers around it, this one calls maximizeWindow first, so an
     * exceeded threshold disables the menus before the calculator task is queued.
     */
    final void onPositionSizeClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenPositionSizeCalculatorTask(this));
    }

    /**
     * Routes to openTransactions. onTransactionsMenuClicked and onTransactionsItemClicked use the
     * same helper, so all three entry points behave identically.
     */
    final void onTransactionsClicked(ActionEvent evt) {
        openTransactions();
    }

    /**
     * The master-data handlers from here to onTradeInstrumentsClicked queue their task directly,
     * without the maximizeWindow check.
     */
    final void onDepotClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenDepotTask(this));
    }

    final void onLanguagesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenLanguagesTask(this));
    }

    final void onSignalClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenSignalTask(this));
    }

    final void onCurrencyClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenCurrencyTask(this));
    }

    final void onStrategyClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenStrategyTask(this));
    }

    final void onOrderTypesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenOrderTypesTask(this));
    }

    final void onTradeInstrumentsClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenTradeInstrumentsTask(this));
    }

    /**
     * Goes through openTradingDiary, as do onTradingDiaryMenuClicked and
     * onTradingDiaryItemClicked, so each of them runs the threshold check.
     */
    final void onTradingDiaryClicked(ActionEvent evt) {
        openTradingDiary();
    }

    /**
     * The connection settings task is queued directly. Like the other System-menu entries, it
     * stays reachable while setMenusEnabled(false) is in effect.
     */
    final void onDbConnectionClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenDbConnectionTask(this));
    }

    final void onAboutClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenAboutTask(this));
    }

    /**
     * Exits with status 0 straight away. Hooks added through addShutdownHook2 still run during JVM
     * shutdown.
     */
    final void onExitClicked(ActionEvent evt) {
        // Beenden des Programms
        System.exit(0);
    }

    /**
     * Closing the main window ends the whole program the same way as the Exit item, whatever
     * internal frames are still open.
     */
    final void onWindowClosing(WindowEvent evt) {
        // Beenden des Programms
        System.exit(0);
    }

    /**
     * Goes through openAttention, the same helper as onAttentionMenuClicked.
     */
    final void onAttentionClicked(ActionEvent evt) {
        openAttention();
    }

    final void onUniversalTimerClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenUniversalTimerTask(this));
    }

    final void onContactClicked(ActionEvent evt) {
        // Aufruf der Kontaktseite des Herstellers
        de.dalridor.omUtil.BrowserLauncher.openUrl(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("URL_HERSTELLER_KONTAKT"));
    }

    /**
     * Rating categories and criteria queue their tasks directly, while onRatingsClicked below runs
     * the threshold check first.
     */
    final void onRatingCategoriesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenRatingCategoriesTask(this));
    }

    final void onRatingCriteriaClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenRatingCriteriaTask(this));
    }

    final void onRatingsClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenRatingsTask(this));
    }

    /**
     * Queued directly, unlike the three report handlers that follow, which call maximizeWindow
     * first.
     */
    final void onRatingReportClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenRatingReportTask(this));
    }

    /**
     * onDefaultReportClicked, onTisReportClicked and onGuvDepotReportClicked each run the
     * threshold check before queuing their report task.
     */
    final void onDefaultReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenDefaultReportTask(this));
    }

    final void onTisReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenTisReportTask(this));
    }

    final void onGuvDepotReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new GuvDepotReportAction(this));
    }

    /**
     * Queued directly, without the threshold check that onSuccessDiaryClicked performs through
     * openSuccessDiary.
     */
    final void onSuccessCategoriesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new SuccessDiaryCategoriesAction(this));
    }

    final void onSuccessDiaryClicked(ActionEvent evt) {
        openSuccessDiary();
    }

    final void openRatingsView() {
        SwingUtilities.invokeLater(new BackupDatabaseAction(this));
    }

    /**
     * The options task is queued directly and is not affected by the threshold check.
     */
    final void onOptionsClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OptionsAction(this));
    }

    /**
     * The report handlers in this group, like onChartReportClicked, onTradeRevenueClicked,
     * onPrintableReportClicked, onSummaryReportClicked and onPlanPointsReportClicked, all run
     * maximizeWindow before queuing.
     */
    final void onChartReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new ChartReportAction(this));
    }

    final void onIdeaDiaryClicked(ActionEvent evt) {
        openIdeaDiary();
    }

    final void onIdeaCategoriesClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new IdeaDiaryCategoriesAction(this));
    }

    final void onTradeRevenueClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new TradeRevenueReportAction(this));
    }

    final void onPrintableReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new PrintableReportAction(this));
    }

    final void onSummaryReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new SummaryReportAction(this));
    }

    final void onPlanPointsReportClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new PlanPointsReportAction(this));
    }

    /**
     * Goes through openPositionPlanning, which, unlike most open helpers, queues its task without
     * calling maximizeWindow.
     */
    final void onPositionPlanningClicked(ActionEvent evt) {
        openPositionPlanning();
    }

    /**
     * These four master-data handlers, for markets, mental status, market status and time levels,
     * queue their task directly.
     */
    final void onMarketManagementClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new MarketManagementAction(this));
    }

    final void onMentalStatusClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new MentalStatusManagementAction(this));
    }

    final void onMarketStatusClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new MarketStatusManagementAction(this));
    }

    final void onTimeLevelClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new TimeLevelManagementAction(this));
    }

    /**
     * Both terminate handlers queue TerminateDialogLauncher instead of calling System.exit like
     * onExitClicked.
     */
    final void onTerminateClicked(ActionEvent evt) {
        openTerminateDialog();
    }

    /**
     * The ...MenuClicked variants call the same open helpers as the matching button handlers, so a
     * menu item and a toolbar button behave the same.
     */
    final void onTradingDiaryMenuClicked(ActionEvent evt) {
        openTradingDiary();
    }

    final void onTransactionsMenuClicked(ActionEvent evt) {
        openTransactions();
    }

    final void onPositionPlanningMenuClicked(ActionEvent evt) {
        openPositionPlanning();
    }

    final void onTerminateMenuClicked(ActionEvent evt) {
        openTerminateDialog();
    }

    final void onExtraClicked(ActionEvent evt) {
        SwingUtilities.invokeLater(new OpenExtraTask(this));
    }

    final void onGoalsClicked(ActionEvent evt) {
        openGoals();
    }

    /**
     * Target categories and target status run the threshold check first, unlike most other
     * master-data handlers.
     */
    final void onTargetCategoriesClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new TargetCategoryManagementAction(this));
    }

    final void onTargetStatusClicked(ActionEvent evt) {
        maximizeWindow();
        SwingUtilities.invokeLater(new TargetStatusManagementAction(this));
    }

    final void onStrategicPlanningClicked(ActionEvent evt) {
        openStrategicPlanning();
    }

    final void onTradingPlanClicked(ActionEvent evt) {
        openTradingPlan();
    }

    final void onStrategicPlanningMenuClicked(ActionEvent evt) {
        openStrategicPlanning();
    }

    final void onMeasuresClicked(ActionEvent evt) {
        openMeasures();
    }

    final void onPrioritiesClicked(ActionEvent evt) {
        openPriorities();
    }

    final void onMeasureStatusClicked(ActionEvent evt) {
        openMeasureStatus();
    }

    final void onReminderClicked(ActionEvent evt) {
        openReminder();
    }

    final void onImportanceClicked(ActionEvent evt) {
        openImportance();
    }

    final void onNotesClicked(ActionEvent evt) {
        openNotes();
    }

    final void onTradingPlanMenuClicked(ActionEvent evt) {
        openTradingPlan();
    }

    final void onGoalsMenuClicked(ActionEvent evt) {
        openGoals();
    }

    final void onAttentionMenuClicked(ActionEvent evt) {
        openAttention();
    }

    final void onSuccessDiaryMenuClicked(ActionEvent evt) {
        openSuccessDiary();
    }

    final void onIdeaDiaryMenuClicked(ActionEvent evt) {
        openIdeaDiary();
    }

    final void onNotesMenuClicked(ActionEvent evt) {
        openNotes();
    }

    final void onMeasuresMenuClicked(ActionEvent evt) {
        openMeasures();
    }

    final void onMemoMenuClicked(ActionEvent evt) {
        openMemo();
    }

    final void onExportClicked(ActionEvent evt) {
        openExport();
    }

    /**
     * Creates a new VersionCheck on every click and calls checkAsync on it. Nothing from the check
     * is kept in this frame.
     */
    final void onUpdateCheckClicked(ActionEvent evt) {
        de.dalridor.omUtil.VersionCheck wc = new de.dalridor.omUtil.VersionCheck();
        wc.checkAsync();
    }

    /**
     * Goes through openHelpFile, which queues its task without the threshold check, so help still
     * opens after the menus have been disabled.
     */
    final void onHelpClicked(ActionEvent evt) {
        openHelpFile();
    }

    final void onTransactionDialogClicked(ActionEvent evt) {
        openTransactionDialog();
    }

    final void onBriefingClicked(ActionEvent evt) {
        openBriefing();
    }

    final void onOpenPositionsClicked(ActionEvent evt) {
        openOpenPositions();
    }

    final void onRealisedPositionsClicked(ActionEvent evt) {
        openRealisedPositions();
    }

    final void onStatistikClicked(ActionEvent evt) {
        openStatistik();
    }

    final void onRelativePerformanceClicked(ActionEvent evt) {
        openRelativePerformance();
    }

    final void onDashboardClicked(ActionEvent evt) {
        openDashboard();
    }

    final void onTransactionDialogMenuClicked(ActionEvent evt) {
        openTransactionDialog();
    }

    final void onBriefingMenuClicked(ActionEvent evt) {
        openBriefing();
    }

    final void onOpenPositionsMenuClicked(ActionEvent evt) {
        openOpenPositions();
    }

    final void onRealisedPositionsMenuClicked(ActionEvent evt) {
        openRealisedPositions();
    }

    final void onStatistikMenuClicked(ActionEvent evt) {
        openStatistik();
    }

    final void onRelativePerformanceMenuClicked(ActionEvent evt) {
        openRelativePerformance();
    }

    final void onDashboardMenuClicked(ActionEvent evt) {
        openDashboard();
    }

    /**
     * Goes through openSollplanung, which runs the threshold check like most open helpers.
     */
    final void onSollplanungClicked(ActionEvent evt) {
        openSollplanung();
    }

    final void onStapelBuchungClicked(ActionEvent evt) {
        openStapelBuchung();
    }

    final void onStapelBuchungMenuClicked(ActionEvent evt) {
        openStapelBuchung();
    }

    final void onImportClicked(ActionEvent evt) {
        openImport();
    }

    final void onTransactionsItemClicked(ActionEvent evt) {
        openTransactions();
    }

    final void onTradingDiaryItemClicked(ActionEvent evt) {
        openTradingDiary();
    }

    final void onDiaryFromMenuClicked(ActionEvent evt) {
        openDiaryFromMenu();
    }

    /**
     * Forwards to onRelativePerformanceClicked, so this entry point also runs the threshold check
     * before opening the view.
     */
    final void handleMenuAction(ActionEvent evt) {
        onRelativePerformanceClicked(evt);
    }

    /**
     * Forwards to onDashboardClicked, with the same threshold check and queued dashboard task.
     */
    final void handleToolAction(ActionEvent evt) {
        onDashboardClicked(evt);
    }

    /**
     * Mouse clicks on the desktop share clearMenuSelection with the extra listener the constructor
     * adds for editions other than the free one.
     */
    final void onClick(MouseEvent evt) {
        clearMenuSelection(evt);
    }

    /**
     * Recenters the background only when the position mode is "1" and the refresh setting is "1".
     * addBackgroundLabel centers for any mode other than "0", so with mode "2" the image is
     * centered once and then stays in place when the window is resized.
     */
    final void onComponentResized(ComponentEvent evt) {
        if (AppConfig.backgroundImagePos.equalsIgnoreCase("1")
                && AppConfig.backgroundImagePosRefresh.equalsIgnoreCase("1")) {
            applyBackgroundPosition();
        }
    }

    /**
     * Only the left button clears the open menu path. Other buttons leave any open menu as it is.
     */
    final void clearMenuSelection(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            // Untermenü ausblenden
            MenuSelectionManager.defaultManager().clearSelectedPath();
        }
    }

    private void openDiaryFromMenu() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenQuoteViewer(this));
    }

    /**
     * Runs the threshold check and then queues the batch-booking task. The popup and menu
     * batch-booking handlers both end up here.
     */
    private void openStapelBuchung() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenStapelBuchung(this));
    }

    /**
     * Finds the background label by its layer and name and repeats the centering from
     * addBackgroundLabel with the desktop's current size. If the desktop grows from 1600x900 to
     * 1920x1000 with a 400x200 image, the bounds move from (600, 350) to (760, 400). It does
     * nothing unless the lowest layer holds exactly one component, and that component is a JLabel
     * with the expected name.
     */
    private void applyBackgroundPosition() {
        Component[] components = desktop.getComponentsInLayer(Integer.MIN_VALUE);
        if (components.length == 1 && components[0] instanceof JLabel) {
            JLabel label = (JLabel) components[0];
            if (label.getName().equalsIgnoreCase("backgroundlabel")) {
                // The label found by this name is created with an ImageIcon in addBackgroundLabel,
                // which the cast relies on.
                ImageIcon imageIcon = (ImageIcon) label.getIcon();
                Dimension size = desktop.getSize();
                int posX = (int) size.getWidth() / 2;
                // Same integer halving as in addBackgroundLabel: an odd height such as 1001 gives
                // 500.
                int posY = (int) size.getHeight() / 2;
                label.setBounds(posX - (imageIcon.getIconWidth() / 2),
                        posY - (imageIcon.getIconHeight() / 2),
                        imageIcon.getIconWidth(),
                        imageIcon.getIconHeight());
            }
        }
    }

    /**
     * Each open helper from here on that calls maximizeWindow still queues its task afterwards.
     * The check only disables menus and buttons for later clicks and does not stop the current
     * one.
     */
    private void openDashboard() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenDashBoard(this));
    }

    private void openRelativePerformance() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenRelativePerformance(this));
    }

    private void openStatistik() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenStatistik(this));
    }

    private void openRealisedPositions() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenRealisedPositions(this));
    }

    private void openOpenPositions() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenOpenPositions(this));
    }

    private void openBriefing() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenBriefing(this));
    }

    private void openExport() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenExport(this));
    }

    private void openImport() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenImport(this));
    }

    private void noop() {
    }

    private void openSuccessDiary() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenSuccessDiary(this));
    }

    private void openGoals() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenGoals(this));
    }

    private void openAttention() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenAttention(this));
    }

    private void openMemo() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenMemo(this));
    }

    private void openIdeaDiary() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenIdeaDiary(this));
    }

    /**
     * Queued without the threshold check, like openPositionPlanning and openTerminateDialog.
     */
    private void openHelpFile() {
        SwingUtilities.invokeLater(new OpenHelpFile(this));
    }

    private void openNotes() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenNotes(this));
    }

    private void openImportance() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenImportance(this));
    }

    private void openReminder() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenReminder(this));
    }

    private void openPriorities() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenPriorities(this));
    }

    private void openMeasures() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenMeasures(this));
    }

    private void openMeasureStatus() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenMeasureStatus(this));
    }

    private void openTradingDiary() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenTradingDiary(this));
    }

    private void openTransactions() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenTransactions(this));
    }

    private void openTransactionDialog() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenTransactionDialog(this));
    }

    private void openTradingPlan() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenTradingPlan(this));
    }

    private void openStrategicPlanning() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenStrategicPlanning(this));
    }

    /**
     * No maximizeWindow call here, so position planning opens regardless of the threshold state.
     */
    private void openPositionPlanning() {
        SwingUtilities.invokeLater(new OpenPositionPlanning(this));
    }

    private void openTerminateDialog() {
        SwingUtilities.invokeLater(new TerminateDialogLauncher(this));
    }

    final void restoreBackup() {
        RestoreDbDialog restoreDbDialog = new RestoreDbDialog();
        restoreDbDialog.setPathText(AppConfig.backupDir + AppConfig.fileSeparator + "*");
        AppConfig2.getInstance().showDialogFrame(restoreDbDialog,
                java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("WIEDERHERSTELLUNG_DATENSICHERUNG"),
                true);
    }

    /**
     * Defers all startup work to the AWT event thread through AppStarter, so the main thread only
     * schedules it and returns.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new AppStarter());
    }

    /**
     * Registers a new CacheLoadThread as a JVM shutdown hook. It runs when the process ends,
     * including through the System.exit calls in this class. Every call registers another new
     * thread, so two calls give two hooks, which the JVM may run at the same time.
     */
    public void addShutdownHook2() {
        // Thread bei Programmende
        CacheLoadThread cacheLoadThread = new CacheLoadThread(this);
        Runtime.getRuntime().addShutdownHook(cacheLoadThread);
    }

    /**
     * The window state is not changed here. When the quarter index is 0, it asks ThresholdChecker
     * and, if the threshold is exceeded, disables menus and buttons and logs the bundle's
     * "maximum" message. Any other quarter index skips the check. This class never calls
     * setMenusEnabled(true), so once disabled they stay disabled for the session.
     */
    private void maximizeWindow() {
        // Bei überschrittenem Schwellwert Menüs und Schaltflächen sperren
        if (AppConfig2.getInstance().getQuarterIndex() == 0) {
            if (new de.dalridor.omUtil.ThresholdChecker().isExceeded()) {
                setMenusEnabled(false);
                java.util.logging.Logger.getLogger(BisApp.class.getName()).log(java.util.logging.Level.INFO,
                        ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("maximum"));
            }
        }
    }

    private void onStartupDone() {
    }

    /**
     * Shows the modal info dialog, owned by the option pane's root frame, only when the quarter
     * index is 0. Because it is modal, the caller waits until the dialog is closed.
     */
    private void showInfoDialog() {
        if (AppConfig2.getInstance().getQuarterIndex() == 0) {
            new DlgInfo(JOptionPane.getRootFrame(), true).setVisible(true);
        }
    }

    private void openSollplanung() {
        maximizeWindow();
        SwingUtilities.invokeLater(new OpenSollplanung(this));
    }

    /**
     * Decides whether to start the database server from the loaded DbSettings. With no settings,
     * or an empty host or port, it starts the server. Otherwise it starts the server only when
     * PortChecker reports the port as available. A port text that is not a number throws
     * NumberFormatException out of the constructor.
     */
    private void verifyLicense() {
        de.dalridor.bis.d.DbSettings dbSettings = new de.dalridor.bis.d.ConfigLoader().load();
        if (dbSettings != null && !dbSettings.getHost().isEmpty() && !dbSettings.getPort().isEmpty()) {
            de.dalridor.omUtil.PortChecker portChecker = new de.dalridor.omUtil.PortChecker();
            if (portChecker.isPortAvailable(dbSettings.getHost(), Integer.parseInt(dbSettings.getPort()))) {
                AppConfig.startDatabaseServer();
            }
        } else {
            AppConfig.startDatabaseServer();
        }
    }

    /**
     * Gives selected menu entries a glyph icon drawn by BrandedIcon in the branded menu size,
     * color and font. Entries passed the same code, such as the diary item and its popup twin,
     * show the same glyph. Entries not listed here get no icon in this class.
     */
    private void setMenuIcons() {
        exitItem.setIcon(new BrandedIcon("\uf060",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        diaryItem.setIcon(new BrandedIcon("\uf02d",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        transactionsItem.setIcon(new BrandedIcon("\uf0ce",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        positionPlanItem.setIcon(new BrandedIcon("\uf278",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        tradingPlanItem.setIcon(new BrandedIcon("\uf278",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        strategicPlanningItem.setIcon(new BrandedIcon("\uf278",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        attentionMenu.setIcon(new BrandedIcon("\uf06e",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        goalsMenu.setIcon(new BrandedIcon("\uf140",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        successMenu.setIcon(new BrandedIcon("\uf164",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        ideasMenu.setIcon(new BrandedIcon("\uf0eb",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        measuresMenu.setIcon(new BrandedIcon("\uf013",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        notesListItem.setIcon(new BrandedIcon("\uf0f6",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        memoManagementItem.setIcon(new BrandedIcon("\uf0f6",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        settingsItem.setIcon(new BrandedIcon("\uf0ad",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        dbConnectionItem.setIcon(new BrandedIcon("\uf1c0",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        userHelpItem.setIcon(new BrandedIcon("\uf128",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        appointmentsItem.setIcon(new BrandedIcon("\uf0f3",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        feedbackItem.setIcon(new BrandedIcon("\uf003",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        diaryPopupItem.setIcon(new BrandedIcon("\uf02d",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        transactionsPopupItem.setIcon(new BrandedIcon("\uf0ce",
                Branding.getInstance().getMenuIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
    }

    /**
     * Toolbar buttons use the larger toolbar size from Branding. Most reuse the code of the
     * matching menu entry, so a button and its menu item look alike. The memo button's code
     * differs from the memo-management item's.
     */
    private void setToolBarIcons() {
        diaryButton.setIcon(new BrandedIcon("\uf02d",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        transactionsButton.setIcon(new BrandedIcon("\uf0ce",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        tradingPlanButton.setIcon(new BrandedIcon("\uf278",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        weeklyPlanButton.setIcon(new BrandedIcon("\uf278",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        dailyPlanButton.setIcon(new BrandedIcon("\uf278",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        appointmentsButton.setIcon(new BrandedIcon("\uf0f3",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        alertTrainerButton.setIcon(new BrandedIcon("\uf06e",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        goalsButton.setIcon(new BrandedIcon("\uf140",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        measuresButton.setIcon(new BrandedIcon("\uf013",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        successButton.setIcon(new BrandedIcon("\uf164",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        ideasButton.setIcon(new BrandedIcon("\uf0eb",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        notesButton.setIcon(new BrandedIcon("\uf0f6",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
        memoButton.setIcon(new BrandedIcon("\uf249",
                Branding.getInstance().getToolBarIconSize(),
                Branding.getInstance().getIconColor(),
                Branding.getInstance().getIconFont()));
    }

    /**
     * File.mkdir creates only the last path element and returns false, without throwing, when it
     * fails, so a missing parent leaves that directory absent. The config file is checked only if
     * the base directory exists by then. The backup, report and clipboard directories are
     * attempted whether or not the base directory was created.
     */
    private void ensureDirectories() {
        // Anwendungs-Verzeichnis, falls nicht vorhanden, erzeugen
        File baseFile = new File(AppConfig.baseDir);
        if (!baseFile.isDirectory()) {
            baseFile.mkdir();
        }
        // Fehlt die Konfigurationsdatei -> Standardkonfiguration anlegen
        if (baseFile.isDirectory()) {
            File propFile = new File(AppConfig.configFile);
            if (!propFile.isFile()) {
                // Default settings are generated and saved only when the config file is missing,
                // so an existing file is never overwritten here.
                OmUtil.createDefaultSettings();
                AppConfig.saveConfig();
            }
        }
        // Sicherungsverzeichnis, falls nicht vorhanden, erzeugen
        File backupDir = new File(AppConfig.backupDir);
        if (!backupDir.isDirectory()) {
            backupDir.mkdir();
        }
        // Berichteverzeichnis, falls nicht vorhanden, erzeugen
        File reportDir = new File(AppConfig.reportsDir);
        if (!reportDir.isDirectory()) {
            reportDir.mkdir();
        }
        // Clipboard-Verzeichnis, falls nicht vorhanden, erzeugen
        File clipDir = new File(AppConfig.clipboardDir);
        if (!clipDir.isDirectory()) {
            clipDir.mkdir();
        }
    }

    /**
     * Opens one test connection through DbConnection and closes it again. If no connection is
     * obtained but data/TISDB.GDB exists under the working directory, it offers to point the
     * stored database path at that file. With no connection and no such file, it continues
     * silently. For a working directory /opt/app with '/' as separator, the candidate is
     * /opt/app/data/TISDB.GDB.
     */
    private void checkDatabaseConnection() {
        // Test der Datenbankverbindung
        DbConnection dbConnect = new DbConnection();
        Connection cn = null;

        String absolutePath = System.getProperty("user.dir");
        StringBuilder strFilePath = new StringBuilder();
        strFilePath.append(absolutePath);
        strFilePath.append(AppConfig.fileSeparator);
        strFilePath.append("data");
        strFilePath.append(AppConfig.fileSeparator);
        strFilePath.append("TISDB.GDB");

        int ret = -1;

        if (dbConnect instanceof DbConnection) {
            cn = dbConnect.getConnection();
            // instanceof is false for null, so this branch is the case where getConnection
            // returned no connection and the candidate file exists.
            if (!(cn instanceof Connection) && new File(strFilePath.toString()).isFile()) {
                ret = JOptionPane.showConfirmDialog(
                        JOptionPane.getRootFrame(),
                        java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_KEINE_DB_VERBINDUNG")
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_DATENBANKPFAD_AKTUALISIEREN_PRUEFEN")
                        + java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                        getString("MSG_VORGANG_STARTEN_BESTAETIGEN"),
                        java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                                getString("MSG_DATENBANKPFAD_PRUEFEN_KORRIGIEREN"),
                        JOptionPane.YES_NO_OPTION
                );
                // Bei Bestätigung Datenbankpfad aktualisieren
                if (ret == JOptionPane.YES_OPTION) {
                    // Only the stored path is changed. The connection is not retried in this
                    // method, and startup continues either way.
                    OmUtil.updateDatabasePath(strFilePath.toString());
                }
            }
            // A connection that was obtained is closed at once, since this method only tests the
            // connection. A close failure is logged at SEVERE and not rethrown.
            if (cn instanceof Connection) {
                try {
                    cn.close();
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(BisApp.class.getName()).
                            log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        }
    }
}
