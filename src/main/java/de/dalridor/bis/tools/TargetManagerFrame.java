/*
 * Manages a tree of goal records in an internal frame: a tree table above a detail form, a
 * completed-goals filter on top and a navigation panel below. Navigator commands flow through
 * handleCommand to the inherited bindTreeTable, while setEditing copies the selected goal into the
 * form and loads its HTML description from the server. On save, findColumn runs a stored procedure
 * whose argument string comes from getLabel, and setColumnVisible mirrors the same form values
 * into the tree model. The shared field currentTarget must be set before setEditing, getLabel or
 * setColumnVisible run, since each dereferences it.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.ReportService;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.combo.ReferenceIdComboBox;
import de.dalridor.bis.combo.ReferenceComboBox;
import de.dalridor.bis.combo.ReferenceLookupComboBox;
import de.dalridor.bis.dbo.TargetTransferable;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.data.GoalDescriptionQuery;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.omUtil.PopupMouseListener;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.NavigableTreeTable;
import de.dalridor.ui.DateCellRenderer;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.InteractiveSpinner;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.tree.TreePath;

import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * Overrides setEditing, findColumn, getLabel and setColumnVisible of EditableInternalFrame; as a
 * PropertyChangeListener it receives the change events of every detail field registered in
 * registerBindings.
 */
public final class TargetManagerFrame extends EditableInternalFrame implements PropertyChangeListener {

    //<editor-fold desc="------------------------------------Member Variables------------------------------------">
    //Stored Procedure Helperclass
    private SqlCommand storedProcedure;
    //Table Actions
    private Action addAction = null;
    private Action changeAction = null;
    private Action deleteAction = null;
    /**
     * None of the icon fields is assigned anywhere in this class, so each action below is
     * constructed with a null icon.
     */
    private ImageIcon addIcon = null;
    private ImageIcon changeIcon = null;
    private ImageIcon deleteIcon = null;
    private Action expandAllAction = null;
    private Action collapseAllAction = null;
    private ImageIcon expandIcon = null;
    private ImageIcon collapseIcon = null;
    //Current Selection
    TreePath selectedPath = null;
    /**
     * Goal the form works on: getLabel reads its unitNo and rowNo, setColumnVisible its unitNo as
     * the parent key, and setEditing its title. It must be non-null before any of them runs, and
     * setEditing reads every other value from the goal at the selection path, so both should point
     * at the same node.
     */
    TargetTransferable currentTarget = null;
    //Event source of the popup menu actions
    Object popupSource = this;
    //</editor-fold>

    public TargetManagerFrame() {

        //Initialize Classes
        storedProcedure = new SqlCommand();
        //Initialize Action Variables
        addAction = new PopupMenuAction(this, "Ziel hinzufügen", addIcon, "Ziel hinzufügen", new Integer(KeyEvent.VK_H));
        // The actions must exist before initComponents runs, because initComponents hands each one
        // to its menu item through setAction; creating them afterwards would leave the menu items
        // without actions.
        changeAction = new PopupMenuAction(this, "Ziel bearbeiten", changeIcon, "Ziel bearbeiten.", new Integer(KeyEvent.VK_B));
        deleteAction = new PopupMenuAction(this, "Ziel löschen", deleteIcon, "Ziel löschen.", new Integer(KeyEvent.VK_L));
        expandAllAction = new PopupMenuAction(this, "Alles aufklappen", expandIcon, "Alles aufklappen", new Integer(KeyEvent.VK_E));
        collapseAllAction = new PopupMenuAction(this, "Alles zuklappen", collapseIcon, "Alles zuklappen", new Integer(KeyEvent.VK_C));
        //Initialize Form
        this.initComponents();
        // One contextMenu instance is shared by both listeners, one on the scroll pane and one on
        // the table, so the viewport area and the rows use the same menu.
        treeScrollPane.addMouseListener(new PopupMouseListener(contextMenu));
        targetTable.addMouseListener(new PopupMouseListener(contextMenu));
        // Integer model from 0 to 100 in steps of 1, starting at 0. setColumnVisible casts
        // getValue() to Integer, which holds only because this model produces Integer values; a
        // model with another Number type would make that cast fail.
        percentSpinner.setModel(new SpinnerNumberModel(0, 0, 100, 1));

        // Each box gets a placeholder model with four dummy items in initComponents; loading here,
        // after that call, lets the loaded entries replace the placeholders, and selectById in
        // setEditing needs the loaded ids.
        categoryComboBox.load();
        statusComboBox.load();
        importanceComboBox.load();


        // Single selection guarantees that getSelectionPath names exactly one goal, which the
        // constructor, setEditing and setColumnVisible all treat as the goal being worked on.
        targetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        GoalTreeTableModel targetModel = new GoalTreeTableModel();
        // The no-argument loadTree is used at startup, while onFilterChanged later calls loadTree
        // with 0 or 1 from the filter checkbox.
        targetTable.setTreeTableModel(targetModel.loadTree());
        targetTable.setTreeCellRenderer(new GoalTreeCellRenderer(this));
        // Listeners are bound to the model instance just installed; every later model swap, as in
        // onFilterChanged, must repeat this call or changes to the new model go unreported.
        registerModelListeners();
        targetTable.getTreeSelectionModel().addTreeSelectionListener(new TreeRowSelectionListener(this));
        //set description document read only on default
        descriptionEditor.getTextPane().setEditable(false);
        descriptionEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        //set starting values for hyperlinks and images
        descriptionEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        descriptionEditor.setImageUrl(AppConfig.defaultImagePath);
        descriptionEditor.setImageFolder(AppConfig.clipboardDir);

        // configureColumns also expands the whole tree, so every goal row is visible before
        // selectFirstRow runs.
        configureColumns();
        targetTable.selectFirstRow();

        //Connect the navigator to the tree table
        navigator.setTreeTableModel(targetTable);

        //Load initial selected data
        targetTable.selectFirstRow();

        // Requires a selection: getSelectionPath is dereferenced directly, so the tree must hold
        // at least one row for selectFirstRow to select; with the root visible, the root row alone
        // satisfies this.
        TargetTransferable activeTarget = ((GoalTreeTableModel) this.targetTable.getTreeTableModel()).getGoal(this.targetTable.getTreeSelectionModel().getSelectionPath().getLastPathComponent());
        // A unitNo of -1 marks the root node, so with the root selected the edit and delete
        // actions and all detail fields start disabled; the instanceof test also skips a null
        // goal.
        if (activeTarget instanceof TargetTransferable && activeTarget.getUnitNo() == -1) {
            this.setActionsEnabled(false);
        }

        //Register PropertyChange Binding
        registerBindings();

        //Initialize  and set Drag and Drop
        targetTable.setDragEnabled(true);
        // With USE_SELECTION the table's selection follows the drop location during a drag, and
        // GoalTransferHandler, which receives this frame, decides what a drop does.
        targetTable.setDropMode(DropMode.USE_SELECTION);
        targetTable.setTransferHandler(new GoalTransferHandler(this));

    }

    //<editor-fold desc="------------------------------------Private Methods------------------------------------">
    private void initComponents() {
        // Creates every component first, then configures the menu items, frame flags, each panel's
        // GroupLayout and finally the content pane layout; pack runs last so preferred sizes
        // reflect the finished layout.
        contextMenu = new JPopupMenu();
        addMenuItem = new JMenuItem();
        changeMenuItem = new JMenuItem();
        deleteMenuItem = new JMenuItem();
        menuSeparator = new JPopupMenu.Separator();
        expandMenuItem = new JMenuItem();
        collapseMenuItem = new JMenuItem();
        splitPane = new JSplitPane();
        treePanel = new JPanel();
        treeScrollPane = new JScrollPane();
        targetTable = new NavigableTreeTable();
        detailPanel = new JPanel();
        targetLabel = new CustomLabel();
        targetNameField = new FormattedInputField();
        categoryLabel = new CustomLabel();
        categoryComboBox = new ReferenceIdComboBox();
        statusLabel = new CustomLabel();
        statusComboBox = new ReferenceLookupComboBox();
        descriptionLabel = new CustomLabel();
        descriptionEditor = new HtmlEditorPanel();
        dueDateField = new DatePickerPanel();
        statusDateField = new DatePickerPanel();
        percentSpinner = new InteractiveSpinner();
        percentLabel = new CustomLabel();
        startDateField = new DatePickerPanel();
        startedLabel = new CustomLabel();
        dueLabel = new CustomLabel();
        importanceLabel = new CustomLabel();
        importanceComboBox = new ReferenceComboBox();
        completedCheckBox = new CheckBox();
        navigator = new RecordNavigationPanel();
        filterPanel = new JPanel();
        showCompletedCheckBox = new CheckBox();

        // setAction copies the action's name and tooltip onto the item, so the setText and
        // setToolTipText calls that follow override them; the same pattern repeats for each menu
        // item below.
        addMenuItem.setAction(addAction);
        addMenuItem.setText("Ziel hinzufügen");
        addMenuItem.setToolTipText("Ein Neues Ziel hinzufügen");
        addMenuItem.setActionCommand("new");
        // The add item fires its action and MainActionListener, which receives this frame; the
        // change item uses MainActionListener2 the same way, while delete, expand and collapse
        // rely on their actions alone.
        addMenuItem.addActionListener(new MainActionListener(this));
        contextMenu.add(addMenuItem);

        changeMenuItem.setAction(changeAction);
        changeMenuItem.setText("Ziel bearbeiten");
        changeMenuItem.setToolTipText("Aktuell selektiertes Ziel bearbeiten");
        changeMenuItem.setActionCommand("change");
        changeMenuItem.addActionListener(new MainActionListener2(this));
        contextMenu.add(changeMenuItem);

        deleteMenuItem.setAction(deleteAction);
        deleteMenuItem.setText("Ziel löschen");
        deleteMenuItem.setToolTipText("Aktuell selektiertes Ziel löschen");
        deleteMenuItem.setActionCommand("delete");
        contextMenu.add(deleteMenuItem);
        contextMenu.add(menuSeparator);

        expandMenuItem.setAction(expandAllAction);
        expandMenuItem.setText("Alle aufklappen");
        expandMenuItem.setToolTipText("Alle aufklappen");
        expandMenuItem.setActionCommand("ExpandAll");
        contextMenu.add(expandMenuItem);

        collapseMenuItem.setAction(collapseAllAction);
        collapseMenuItem.setText("Alles zuklappen");
        collapseMenuItem.setToolTipText("Alles zuklappen");
        collapseMenuItem.setActionCommand("CollapseAll");
        contextMenu.add(collapseMenuItem);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Ziele verwalten");
        // Closing the frame runs storeEditorSettings, keeping the editor's last hyperlink and
        // image paths for the next frame.
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent evt) {
                storeEditorSettings(evt);
            }
        });

        // In a vertical split the divider location is measured from the top, so the tree panel
        // gets about 150 pixels and the detail form the rest.
        splitPane.setDividerLocation(150);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // The root row counts as row 0; createReportDataSource checks isRootVisible and skips that
        // row when building the report.
        targetTable.setRootVisible(true);
        treeScrollPane.setViewportView(targetTable);

        GroupLayout treePanelLayout = new GroupLayout(treePanel);
        treePanel.setLayout(treePanelLayout);
        treePanelLayout.setHorizontalGroup(
                treePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(treeScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE)
        );
        treePanelLayout.setVerticalGroup(
                treePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(treeScrollPane, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
        );

        splitPane.setTopComponent(treePanel);

        targetLabel.setText("Ziel:");

        categoryLabel.setText("Kategorie:");

        // Placeholder model; the constructor calls load on this box and on the status and
        // importance boxes to replace their dummy items.
        categoryComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        categoryComboBox.setToolTipText("Ziel-Kategorie");

        statusLabel.setText("Status:");

        statusComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        statusComboBox.setToolTipText("Zielstatus");

        descriptionLabel.setText("Beschreibung:");

        statusDateField.setToolTipText("Zielstatus-Datumsfeld");

        percentSpinner.setToolTipText("Zielstatus-Anzeige in Prozent");

        percentLabel.setText("% fertig");

        startedLabel.setText("Gestartet am:");

        dueLabel.setText("Termin:");

        importanceLabel.setText("Wichtigkeit:");

        importanceComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        completedCheckBox.setText("Abgeschlossen");
        completedCheckBox.setToolTipText("Ziel unabhängig vom Status als erledigt betrachten.");

        GroupLayout detailPanelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(detailPanelLayout);
        detailPanelLayout.setHorizontalGroup(
                detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(detailPanelLayout.createSequentialGroup().addContainerGap().addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(targetLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(startedLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(targetNameField, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE).addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE).addGroup(detailPanelLayout.createSequentialGroup().addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(detailPanelLayout.createSequentialGroup().addComponent(startDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(dueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(dueDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(importanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(importanceComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.LEADING, detailPanelLayout.createSequentialGroup().addComponent(categoryComboBox, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(statusComboBox, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(statusDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4).addComponent(percentSpinner, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(percentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 79, Short.MAX_VALUE).addComponent(completedCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap())
        );
        detailPanelLayout.setVerticalGroup(
                detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(detailPanelLayout.createSequentialGroup().addContainerGap().addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(targetLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(targetNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(startedLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(startDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(dueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(dueDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(importanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(importanceComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(categoryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(statusComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(statusDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(percentSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(percentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(completedCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)).addContainerGap())
        );

        splitPane.setRightComponent(detailPanel);

        // Only the navigator's command buttons are used here, so its search part is hidden.
        navigator.setSearchVisible(false);
        // The navigator reports each button command as a property change whose new value is the
        // command string read by handleCommand.
        navigator.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                handleCommand(evt);
            }
        });

        filterPanel.setBorder(BorderFactory.createTitledBorder("Filter"));

        showCompletedCheckBox.setText("abgeschlossene Ziele einblenden");
        // Every select or deselect rebuilds the whole tree through onFilterChanged.
        showCompletedCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onFilterChanged(evt);
            }
        });

        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
                filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(filterPanelLayout.createSequentialGroup().addComponent(showCompletedCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        filterPanelLayout.setVerticalGroup(
                filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(filterPanelLayout.createSequentialGroup().addComponent(showCompletedCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(8, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(navigator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(filterPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(splitPane)
        );
        // Top to bottom: filter panel at preferred height, split pane taking the spare height,
        // then navigator at preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(navigator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * The command tests are separate ifs, not an else chain, so every command also reaches
     * bindTreeTable and the editability switch: dataClose still passes through bindTreeTable after
     * closeFrame, and print leaves the description read-only. A null new value in the event would
     * throw at toString.
     */
    private void handleCommand(PropertyChangeEvent evt) {
        //catch Actions fired by the navigation toolbar
        String command = evt.getNewValue().toString();
        //<editor-fold defaultstate="collapsed" desc="Close Button Pressed">
        if (command.equals("dataClose")) {
            this.closeFrame();
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc="Case Print">
        if (command.equals("print")) {
            String reportName = null;
            ReportFrame printJob;
            // The report receives a data source built from the rows currently shown in the tree
            // table.
            printJob = new ReportFrame("ziele.jasper", createReportDataSource());
            ReportService.getInstance().print(printJob, null, true);
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc="Database Actions">
        bindTreeTable(this, navigator, command, targetTable, storedProcedure, ((GoalTreeTableModel) targetTable.getTreeTableModel()));
        //Switch edit mode
        if (command.equals("change") || command.equals("new")) {
            // Only change and new make the description editable; save, delete, print and every
            // other command leave it read-only.
            descriptionEditor.getTextPane().setEditable(true);
        } else {
            descriptionEditor.getTextPane().setEditable(false);
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc="Expand / Collapse">
        if (command.equalsIgnoreCase("ExpandAll")) {
            // Expansion is queued on the event dispatch thread, so it runs after this event,
            // including the bindTreeTable call, has finished; equalsIgnoreCase lets ExpandAll and
            // expandall both match.
            SwingUtilities.invokeLater(new ExpandAllTask(this));
        }
        if (command.equalsIgnoreCase("CollapseAll")) {
            SwingUtilities.invokeLater(new CollapseAllTask(this));
        }
        //</editor-fold >
    }

    /**
     * Only a non-null, non-empty editor value replaces the static default; instanceof String is
     * false for null. For example an empty hyperlink URL leaves AppConfig.defaultHyperlinkPath
     * unchanged.
     */
    private void storeEditorSettings(InternalFrameEvent evt) {
        if (descriptionEditor.getHyperlinkUrl() instanceof String && descriptionEditor.getHyperlinkUrl().length() > 0) {
            AppConfig.defaultHyperlinkPath = descriptionEditor.getHyperlinkUrl();
        }
        if (descriptionEditor.getImageUrl() instanceof String && descriptionEditor.getImageUrl().length() > 0) {
            AppConfig.defaultImagePath = descriptionEditor.getImageUrl();
        }
    }
    //</editor-fold>


    //<editor-fold desc="------------------------------------ Event Handlers ------------------------------------">
    private void onFilterChanged(ItemEvent evt) {
        // Maps the checkbox to the loadTree argument: selected gives 1, deselected gives 0.
        int filter = 0;
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            filter = 0; //AUSBLENDEN
        } else {
            filter = 1; //EINBLENDEN
        }
        // A fresh model replaces the old one, so the model listeners and the column widths, date
        // renderer and full expansion from configureColumns have to be applied again to it.
        GoalTreeTableModel targetModel = new GoalTreeTableModel();
        targetTable.setTreeTableModel(targetModel.loadTree(filter));
        registerModelListeners();
        configureColumns();
    }

    private void registerModelListeners() {
        // Two listeners, one on the tree model and one on the table model the tree table exposes;
        // both receive this frame.
        targetTable.getTreeTableModel().addTreeModelListener(new TreeNodeChangeListener(this));
        targetTable.getModel().addTableModelListener(new TableModelChangeLogger(this));
    }

    private void onAddTarget(ActionEvent evt) {
    }

    private void onChangeTarget(ActionEvent evt) {

    }

    // Lets the listener classes reach the private handlers.
    static void handleCommand(TargetManagerFrame frame, PropertyChangeEvent evt) {
        frame.handleCommand(evt);
    }

    static void onAddTarget(TargetManagerFrame frame, ActionEvent evt) {
        frame.onAddTarget(evt);
    }

    static void onChangeTarget(TargetManagerFrame frame, ActionEvent evt) {
        frame.onChangeTarget(evt);
    }
    //</editor-fold>


    //<editor-fold desc="------------------------------------ Member Methods ------------------------------------">
    private void configureColumns() {
        // Column 0 is the hierarchical column; it starts 450 pixels wide, may shrink to 0 and
        // stays resizable.
        targetTable.getColumn(0).setMinWidth(0);
        targetTable.getColumn(0).setPreferredWidth(450);
        targetTable.getColumn(0).setWidth(450);
        targetTable.getColumn(0).setResizable(true);

        // Column 3 is looked up through its header name and given a DateCellRenderer.
        targetTable.getColumn(targetTable.getColumnName(3)).setCellRenderer(new DateCellRenderer());
        // Expanding everything matters beyond display: createReportDataSource only walks visible
        // rows, so collapsed children would be missing from the printed report.
        targetTable.expandAll();
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Every bound field reports here; only when the inherited hasChanges finds no pending edit
        // is restoreTreeTable called with the navigator and table.
        if (!hasChanges()) {
            restoreTreeTable(true, navigator, targetTable);
        }
    }

    @Override
    public void setEditing(boolean editing) {

        // true loads the selected goal into the form, or clears and disables the fields for the
        // root (unitNo -1); false enables the fields and clears them.
        if (editing) {
            // The title comes from currentTarget, whereas the goal read next comes from the
            // selection path; both should be the same node for the form to show one consistent
            // goal.
            targetNameField.setText(this.currentTarget.getTitle());
            TargetTransferable activeTarget = ((GoalTreeTableModel) this.targetTable.getTreeTableModel()).getGoal(this.targetTable.getTreeSelectionModel().getSelectionPath().getLastPathComponent());
            if (activeTarget.getUnitNo() != -1) {
                categoryComboBox.selectById(new Integer(activeTarget.getLevelNo()));
                statusComboBox.selectById(new Integer(activeTarget.getRankNo()));
                if (activeTarget.getStartTime() instanceof Timestamp) {
                    // The due-date field is filled from startTime and the status-date field from
                    // endTime; setColumnVisible writes them back the same way and the report
                    // labels startTime as fällig, so this mapping must stay aligned in all three
                    // places.
                    dueDateField.setDate(activeTarget.getStartTime());
                } else {
                    dueDateField.setDate((Object) null);
                }
                if (activeTarget.getEndTime() instanceof Timestamp) {
                    statusDateField.setDate(activeTarget.getEndTime());
                } else {
                    statusDateField.setDate((Object) null);
                }
                importanceComboBox.selectById(new Integer(activeTarget.getCodeNo()));
                if (activeTarget.getValidFrom() instanceof Timestamp) {
                    startDateField.setDate(activeTarget.getValidFrom());
                } else {
                    startDateField.setDate((Object) null);
                }
                // The double ratio is truncated toward zero for the integer spinner, so 66.7 shows
                // as 66.
                percentSpinner.setValueQuietly(Integer.valueOf(new Double(activeTarget.getRatio()).intValue()));
                // The int flags become the completed checkbox through intToBoolean;
                // setColumnVisible writes it back with booleanToInt.
                completedCheckBox.setSelected(OmUtil.intToBoolean(activeTarget.getFlags()));

                boolean hasDescription = false;
                String descriptionText = "";
                //Get data from Server
                if (activeTarget.getUnitNo() != -1) {
                    GoalDescriptionQuery descriptionQuery = new GoalDescriptionQuery();
                    // The description query is keyed by the goal's unitNo.
                    descriptionQuery.setGoalKey(Integer.valueOf(activeTarget.getUnitNo()).intValue());
                    descriptionQuery.loadResults();
                    // Expects at least one row: result.get(0) on an empty Vector throws
                    // ArrayIndexOutOfBoundsException.
                    Vector result = descriptionQuery.getRows();

                    // Only a String in the first column of the first row with length above 0
                    // counts as a description; anything else, including null, leads to newDocument
                    // so the previous goal's text is not left in the editor.
                    if (result.get(0) instanceof Vector) {
                        Vector row = (Vector) result.get(0);
                        if (row.get(0) instanceof String) {
                            descriptionText = row.get(0).toString();
                            if (descriptionText.length() > 0) {
                                hasDescription = true;
                            }
                        }
                    }


                    if (hasDescription) {
                        descriptionEditor.loadHtml(descriptionText);
                    } else {
                        descriptionEditor.newDocument();
                    }
                }


                setActionsEnabled(true);
            } else {
                clearFields();
                setActionsEnabled(false);
            }
        } else {
            // Not editing: fields are enabled and emptied for fresh input, without touching the
            // menu items or navigator buttons.
            setFieldsEnabled(true);
            clearFields();

        }

    }

    /**
     * Enables or disables change and delete in both the context menu and the navigator, then every
     * detail field; the add menu item is left as it is.
     */
    private void setActionsEnabled(boolean enabled) {
        this.deleteMenuItem.setEnabled(enabled);
        this.changeMenuItem.setEnabled(enabled);
        this.navigator.editButton.setEnabled(enabled);
        this.navigator.deleteButton.setEnabled(enabled);
        setFieldsEnabled(enabled);
    }

    private void setFieldsEnabled(boolean enabled) {
        targetNameField.setEnabled(enabled);
        categoryComboBox.setEnabled(enabled);
        statusComboBox.setEnabled(enabled);
        importanceComboBox.setEnabled(enabled);
        startDateField.setEnabled(enabled);
        dueDateField.setEnabled(enabled);
        statusDateField.setEnabled(enabled);
        percentSpinner.setEnabled(enabled);
        descriptionEditor.setEnabled(enabled);
        completedCheckBox.setEnabled(enabled);
    }

    /**
     * Resets each field to its empty state: no combo selection, no dates, 0 percent, a new
     * description document and completed unchecked.
     */
    private void clearFields() {
        targetNameField.setText("");
        categoryComboBox.selectById((Integer) null);
        statusComboBox.selectById((Integer) null);
        importanceComboBox.selectById((Integer) null);
        startDateField.setDate((Object) null);
        dueDateField.setDate((Object) null);
        statusDateField.setDate((Object) null);
        percentSpinner.setValueQuietly(new Integer(0));
        descriptionEditor.newDocument();
        completedCheckBox.setSelected(false);
    }

    /**
     * Registers this frame with all ten detail fields, so any edit reaches propertyChange; the
     * constructor calls this only after the initial selection has been loaded.
     */
    private void registerBindings() {
        targetNameField.addValueChangeListener(this);
        categoryComboBox.addChangeListener(this);
        statusComboBox.addChangeListener(this);
        importanceComboBox.addChangeListener(this);
        startDateField.addDateChangeListener(this);
        dueDateField.addDateChangeListener(this);
        statusDateField.addDateChangeListener(this);
        percentSpinner.addStateListener(this);
        descriptionEditor.addInteractiveListener(this);
        completedCheckBox.addChangeListener(this);
    }

    //</editor-fold >

    // <editor-fold defaultstate="collapsed" desc=" Overrides of EditableInternalFrame ">

    @Override
    public int findColumn(String actionCommand) {
        // Picks a stored procedure by command, case-insensitively, and returns the key from
        // queryKey; an unmatched command runs nothing and returns 0. Each case sets the parameters
        // from getLabel before buildSql, which builds from the name and parameters just set.
        // Example: saveNew sets ZIELE_I with the parameters from getLabel("saveNew").
        int returnValue = 0;
        //<editor-fold defaultstate="collapsed" desc=" Case new ">
        if (actionCommand.equalsIgnoreCase("saveNew")) {
            storedProcedure.setProcedureName("ZIELE_I");
            storedProcedure.setParameterList(getLabel(actionCommand));
            storedProcedure.buildSql("SP");
            returnValue = storedProcedure.queryKey();
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc=" Case change ">
        if (actionCommand.equalsIgnoreCase("save")) {
            storedProcedure.setProcedureName("ZIELE_U");
            storedProcedure.setParameterList(getLabel(actionCommand));
            storedProcedure.buildSql("SP");
            returnValue = storedProcedure.queryKey();
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc=" Case delete ">
        if (actionCommand.equalsIgnoreCase("delete")) {
            storedProcedure.setProcedureName("ZIELE_D");
            storedProcedure.setParameterList(getLabel(actionCommand));
            storedProcedure.buildSql("SP");
            returnValue = storedProcedure.queryKey();
        }
        //</editor-fold >
        return returnValue;
    }

    @Override
    public String getLabel(String actionCommand) {
        // Builds the procedure arguments as one comma-separated SQL fragment: delete yields only
        // the unitNo, save and saveNew yield 13 values in the same order, and any other command
        // yields an empty string.
        StringBuilder sbStoredProcedure = new StringBuilder();
        Integer rowNode = -1;
        Integer rowKey = null;
        Integer unitNo = currentTarget.getUnitNo();
        //<editor-fold defaultstate="collapsed" desc="unitNo und rowNo des zu bearbeitenden/löschenden Zieles herausfinden">
        //<editor-fold defaultstate="collapsed" desc=" Case delete ">
        if (actionCommand.equalsIgnoreCase("delete")) {
            //<editor-fold defaultstate="collapsed" desc="Wurzelknoten darf nicht gelöscht werden">
            if (unitNo.intValue() != -1) {
                // For the root, unitNo -1, nothing is appended and delete receives an empty
                // parameter string.
                sbStoredProcedure.append(unitNo.toString());
            }
            //</editor-fold >
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc=" Case save ">
        if (actionCommand.equalsIgnoreCase("save")) {
            //<editor-fold defaultstate="collapsed" desc=" Wurzelknoten darf nicht geändert werden ">
            if (unitNo.intValue() > 0) {
                // rowKey is the goal's rowNo only when both unitNo and rowNo are positive: unitNo
                // 12 with rowNo 5 makes the string begin 12,5, while rowNo 0 or a non-positive
                // unitNo passes null to toTrimmedString.
                Integer rowObject = null;
                rowObject = Integer.valueOf(currentTarget.getRowNo());
                if (rowObject.intValue() > 0) {
                    rowKey = rowObject;
                } else {
                    rowKey = null;
                }
            } else {
                rowKey = null;
            }
            //</editor-fold >
            sbStoredProcedure.append(unitNo.toString());
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(rowKey));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append("'");
            //Single quotes are doubled to keep the text inside the SQL literal
            sbStoredProcedure.append(targetNameField.getText().trim().replace("'", "''"));
            sbStoredProcedure.append("'");
            sbStoredProcedure.append(",");
            sbStoredProcedure.append("'");
            // The HTML gets the same quote doubling, so text such as it's is sent as 'it''s'.
            sbStoredProcedure.append(descriptionEditor.getHtmlText().trim().replace("'", "''"));
            sbStoredProcedure.append("'");
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(categoryComboBox.getSelectedId()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(importanceComboBox.getSelectedId()));
            sbStoredProcedure.append(",");
            // Date fields go through OmUtil.toSqlParam, while combo ids go through
            // toTrimmedString.
            sbStoredProcedure.append(OmUtil.toSqlParam(startDateField.getTimestamp()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(statusComboBox.getSelectedId()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toSqlParam(dueDateField.getTimestamp()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toSqlParam(statusDateField.getTimestamp()));
            sbStoredProcedure.append(",");
            // The spinner value is appended as plain integer text, for example 40.
            sbStoredProcedure.append(percentSpinner.getValue().toString());
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.booleanToString(completedCheckBox.isSelected()));
            sbStoredProcedure.append(",");
            // The last argument is the literal 0 in both save and saveNew.
            sbStoredProcedure.append("0");
        }
        //</editor-fold >
        //<editor-fold defaultstate="collapsed" desc=" Case saveNew ">
        if (actionCommand.equalsIgnoreCase("saveNew")) {
            //<editor-fold defaultstate="collapsed" desc=" Wenn ein Unterknoten eingefügt werden soll, ist rowNo die unitNo des Zielknotens">
            if (unitNo.intValue() > 0) {
                // With goal 7 selected, the new goal's parent is 7 and the string begins null,7;
                // selecting the root (-1) or a goal numbered 0 gives a null parent.
                rowKey = unitNo;
            } else {//<editor-fold defaultstate="collapsed" desc=" Wenn ein Knoten an der Wurzel (<=0)eingefügt wird, ist rowNo null">
                rowKey = null;
            }
            //</editor-fold >
            //</editor-fold >
            sbStoredProcedure.append("null");
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(rowKey));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append("'");
            //Single quotes are doubled to keep the text inside the SQL literal
            sbStoredProcedure.append(targetNameField.getText().trim().replace("'", "''"));
            sbStoredProcedure.append("'");
            sbStoredProcedure.append(",");
            sbStoredProcedure.append("'");
            sbStoredProcedure.append(descriptionEditor.getHtmlText().trim().replace("'", "''"));
            sbStoredProcedure.append("'");
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(categoryComboBox.getSelectedId()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(importanceComboBox.getSelectedId()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toSqlParam(startDateField.getTimestamp()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toTrimmedString(statusComboBox.getSelectedId()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toSqlParam(dueDateField.getTimestamp()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.toSqlParam(statusDateField.getTimestamp()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(percentSpinner.getValue().toString());
            sbStoredProcedure.append(",");
            sbStoredProcedure.append(OmUtil.booleanToString(completedCheckBox.isSelected()));
            sbStoredProcedure.append(",");
            sbStoredProcedure.append("0");
        }
        //</editor-fold >
        return sbStoredProcedure.toString();
    }

    @Override
    public void setColumnVisible(boolean setVisible, int groupKey) {
        // true adds a new child built from the form under the selected node; false copies the form
        // into the selected goal in place. Both paths end with updateUI to repaint the table.
        int unitNo = 0;
        Integer rowKey = null;
        unitNo = Integer.valueOf(currentTarget.getUnitNo());
        //Generate Goal Object and add it to the table Model
        if (setVisible) {
            TargetTransferable newTarget = new TargetTransferable();

            // The new goal's rowNo holds the parent's unitNo and its unitNo takes groupKey, so
            // parent 7 and groupKey 42 give rowNo 7 and unitNo 42.
            newTarget.setRowNo(unitNo);
            newTarget.setUnitNo(groupKey);
            newTarget.setTitle(targetNameField.getText());
            newTarget.setLevelNo(OmUtil.intOrZero(categoryComboBox.getSelectedId()));
            newTarget.setCodeNo(OmUtil.intOrZero(importanceComboBox.getSelectedId()));
            newTarget.setValidFrom(startDateField.getTimestamp());
            newTarget.setRankNo(OmUtil.intOrZero(statusComboBox.getSelectedId()));
            newTarget.setStartTime(dueDateField.getTimestamp());
            newTarget.setEndTime(statusDateField.getTimestamp());
            // The cast to Integer holds because the spinner's SpinnerNumberModel was built from
            // ints.
            newTarget.setRatio(((Integer) percentSpinner.getValue()).doubleValue());
            newTarget.setFlags(OmUtil.booleanToInt(completedCheckBox.isSelected()));
            // The display texts of category and status are stored in remark and label alongside
            // their ids.
            newTarget.setRemark(categoryComboBox.getSelectedText());
            newTarget.setLabel(statusComboBox.getSelectedText());
            //The selected node becomes the parent of the new node
            DefaultMutableTreeTableNode rootNode = (DefaultMutableTreeTableNode) targetTable.getTreeSelectionModel().getSelectionPath().getLastPathComponent();
            // The goal is wrapped in a new node, and addChild attaches it under the selected one.
            DefaultMutableTreeTableNode newMutableTreeTableNode = new DefaultMutableTreeTableNode(newTarget);
            ((GoalTreeTableModel) this.targetTable.getTreeTableModel()).addChild(rootNode, newMutableTreeTableNode);
        }
        else if (targetTable.getTreeSelectionModel().getSelectionPath() instanceof TreePath) {
            TargetTransferable currentTargetInModel = ((GoalTreeTableModel) this.targetTable.getTreeTableModel()).getGoal(this.targetTable.getTreeSelectionModel().getSelectionPath().getLastPathComponent());
            currentTargetInModel.setTitle(targetNameField.getText());
            currentTargetInModel.setLevelNo(OmUtil.intOrZero(categoryComboBox.getSelectedId()));
            currentTargetInModel.setCodeNo(OmUtil.intOrZero(importanceComboBox.getSelectedId()));
            currentTargetInModel.setValidFrom(startDateField.getTimestamp());
            currentTargetInModel.setRankNo(OmUtil.intOrZero(statusComboBox.getSelectedId()));
            currentTargetInModel.setStartTime(dueDateField.getTimestamp());
            currentTargetInModel.setEndTime(statusDateField.getTimestamp());
            currentTargetInModel.setRatio(((Integer) percentSpinner.getValue()).doubleValue());
            currentTargetInModel.setFlags(OmUtil.booleanToInt(completedCheckBox.isSelected()));
            currentTargetInModel.setRemark(categoryComboBox.getSelectedText());
            currentTargetInModel.setLabel(statusComboBox.getSelectedText());
        }
        //Refresh targetTable Component
        targetTable.updateUI();
    }

    // </editor-fold >

    private JRMapArrayDataSource createReportDataSource() {
        // Converts the rows currently visible in the tree table into one map per goal; children of
        // collapsed nodes are not included.
        int rootVisible = 0;
        if (targetTable.isRootVisible()) {
            rootVisible = 1;
        } else {
            rootVisible = 0;
        }
        int rowCount = targetTable.getRowCount();
        // One slot per row minus the root row if shown: 10 visible rows with the root visible give
        // an array of 9, filled from rows 1 to 9 at indexes 0 to 8; with only the root showing the
        // array is empty.
        HashMap[] reportData = new HashMap[rowCount - rootVisible];
        HashMap reportRow;
        
        for (int i = rootVisible; i < rowCount; i++) {
            TreePath path = targetTable.getPathForRow(i);
            TargetTransferable dataRow = ((GoalTreeTableModel) this.targetTable.getTreeTableModel()).getGoal(path.getLastPathComponent());
            reportRow = new HashMap();
            reportRow.put("ziel", dataRow.getTitle());
            reportRow.put("key", dataRow.getUnitNo());
            reportRow.put("gestartet", dataRow.getValidFrom());
            reportRow.put("fällig", dataRow.getStartTime());
            // Importance and status ids are turned into display text through the combo boxes'
            // textForId, so those boxes must already be loaded.
            reportRow.put("wichtigkeit", importanceComboBox.textForId(dataRow.getCodeNo()));
            reportRow.put("status", statusComboBox.textForId(dataRow.getRankNo()));
            reportRow.put("erledigt", dataRow.getEndTime());
            reportRow.put("Prozent [%]", dataRow.getRatio());
            reportData[i - rootVisible] = reportRow;
        }
        // JRMapArrayDataSource resolves report fields by map key, so the keys above must match the
        // field names used in ziele.jasper.
        return new JRMapArrayDataSource(reportData);
    }

    // Variables declaration - do not modify
    private JPanel filterPanel;
    private JScrollPane treeScrollPane;
    private JPopupMenu.Separator menuSeparator;
    private JSplitPane splitPane;
    private JMenuItem addMenuItem;
    private JMenuItem collapseMenuItem;
    private JMenuItem deleteMenuItem;
    private JMenuItem changeMenuItem;
    private JMenuItem expandMenuItem;
    private CheckBox completedCheckBox;
    private CheckBox showCompletedCheckBox;
    private DatePickerPanel statusDateField;
    private DatePickerPanel dueDateField;
    private DatePickerPanel startDateField;
    private InteractiveSpinner percentSpinner;
    /**
     * Package-private, like navigator and contextMenu, unlike the private fields around them, so
     * other classes in this package can reach them.
     */
    NavigableTreeTable targetTable;
    private CustomLabel importanceLabel;
    private CustomLabel percentLabel;
    private CustomLabel descriptionLabel;
    private CustomLabel startedLabel;
    private CustomLabel categoryLabel;
    private CustomLabel statusLabel;
    private CustomLabel dueLabel;
    private CustomLabel targetLabel;
    RecordNavigationPanel navigator;
    private FormattedInputField targetNameField;
    private JPanel detailPanel;
    private HtmlEditorPanel descriptionEditor;
    private JPanel treePanel;
    JPopupMenu contextMenu;
    private ReferenceComboBox importanceComboBox;
    private ReferenceIdComboBox categoryComboBox;
    private ReferenceLookupComboBox statusComboBox;
    // End of variables declaration
}
