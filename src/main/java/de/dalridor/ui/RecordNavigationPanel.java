/*
 * Builds a Swing toolbar of record buttons whose clicks and Enter key releases all funnel into
 * dispatchAction as short action strings, through one small ActionListener class per button.
 * dispatchAction moves the selection in whichever table, tree and tree table views are attached,
 * turns edit, save, delete and cancel into a small state machine over the editing and newRecord
 * flags, and publishes the result as the bound property lastAction. Every dispatch ends in
 * updateButtonStates, which enables buttons from row count and selection, while setEditing
 * relabels the edit and delete buttons as save and cancel. Editing stays on after save or cancel
 * until setEditing(false) or setNewRecord(false) is called.
 */
package de.dalridor.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Stellt eine Symbolleiste für die Navigation in den Datensätzen
 * einer Tabelle, eines Baums oder einer Baumtabelle zur Verfügung. Enthält
 * Buttons zum Blättern in den Datensätzen (erster, vorheriger, nächster,
 * letzter), zum Anlegen, Bearbeiten, Löschen, Suchen und Drucken von
 * Datensätzen. Ausgelöste Aktionen werden als Property "lastAction" gemeldet.
 */

public class RecordNavigationPanel extends JPanel implements KeyListener {

  /**
   * Any combination of the three views may be attached; navigation and button updates run for each
   * non-null one in the order table, tree, tree table, so a later view's button states override an
   * earlier one's.
   */
  private AutoSizeTable tableModel = null;
  private NavigableTree treeModel = null;
  private NavigableTreeTable treeTableModel = null;

  private boolean active = true;

  /**
   * addButtons creates first through delete plus search, print, take-it, close, review and
   * glattstellen; continueButton is created only by addContinueButton, and copy, check, conclude
   * and storno are not created by this class.
   */
  public JButton firstButton;
  public JButton previousButton;
  public JButton nextButton;
  public JButton lastButton;
  public JButton newButton;
  public JButton editButton;
  public JButton deleteButton;
  public JButton searchButton = null;
  public JButton takeItButton = null;
  public JButton printButton = null;
  public JButton copyButton = null;
  public JButton closeButton = null;
  public JButton continueButton = null;
  public JButton checkButton = null;
  public JButton concludeButton = null;
  public JButton stornoButton = null;
  public JButton reviewButton = null;
  public JButton glattstellenButton = null;

  /**
   * While true, the edit button acts as save and the delete button as cancel, and the row-count
   * rules in updateButtonStates are skipped.
   */
  protected boolean editing = false;
  /**
   * Set by the new action; decides whether a change dispatch during editing reports saveNew or
   * save.
   */
  private boolean newRecord = false;
  /**
   * Set to true by a delete dispatch outside editing; only setDeleting clears it again.
   */
  private boolean deleting;
  //gehaltene Record- und Tabllenänderungen können so mit dem setter weiter-
  //geleitet (und überwacht) werden
  private PropertyChangeSupport changeSupport = null;

  /**
   * Navigation actions never change this, so after moving through rows it still holds the last
   * non-navigation action.
   */
  private String lastAction;
  private boolean suspended = false;
  // Steuert, ob der Bearbeiten-Button aktiviert werden darf
  private boolean editable = true;

  // Sichtbarkeit der einzelnen Buttons
  private boolean closeVisible = true;
  private boolean searchVisible = true;
  private boolean newVisible = true;
  private boolean editVisible = true;
  private boolean deleteVisible = true;
  private boolean printVisible = true;
  private boolean copyVisible = true;
  private boolean continueVisible = true;
  private boolean checkVisible = true;
  private boolean concludeVisible = true;
  private boolean stornoVisible= true;
  private boolean reviewVisible= true;
  private boolean glattstellenVisible= true;

  /**
   * Created by createToolBar before addButtons fills it; addTakeItButton appends to it later.
   */
  private JToolBar toolBar;

  /**
   * Order matters: changeSupport must exist before any setter fires lastAction, and the toolbar
   * must exist before addButtons fills it; setFloatable(false) then keeps users from dragging the
   * toolbar out of the panel.
   */
  public RecordNavigationPanel() {
    changeSupport = new PropertyChangeSupport(this);
    createToolBar();
    addButtons(toolBar);
    toolBar.setFloatable(false);
  }

  /**
   * Legt die Standard-Buttons an und fügt sie der Symbolleiste hinzu.
   * Der Übernahme-Button wird nur erzeugt; hinzugefügt wird er über addTakeItButton().
   */

  public void addButtons(final JToolBar bar) {
    // Every button also registers this panel as key listener, so keyReleased can map Enter on it
    // to the same action string its ActionListener sends.
    firstButton = new JButton("Erster");
    firstButton.setToolTipText("zum 1. Datensatz bewegen");
    firstButton.setMnemonic('E');
    firstButton.addActionListener(new FirstAction(this));
    firstButton.addKeyListener(this);
    bar.add(firstButton);

    previousButton = new JButton("Vorheriger");
    previousButton.setToolTipText("zum vorhergehenden Datensatz bewegen");
    previousButton.setMnemonic('V');
    previousButton.addActionListener(new PreviousAction(this));
    previousButton.addKeyListener(this);
    bar.add(previousButton);

    nextButton = new JButton("Nächster");
    nextButton.setToolTipText("zum nächsten Datensatz bewegen");
    nextButton.setMnemonic('N');
    nextButton.addActionListener(new NextAction(this));
    nextButton.addKeyListener(this);
    bar.add(nextButton);

    lastButton = new JButton("Letzter");
    lastButton.setToolTipText("zum letzten Datensatz bewegen");
    lastButton.setMnemonic('L');
    lastButton.addActionListener(new LastAction(this));
    lastButton.addKeyListener(this);
    bar.add(lastButton);

    newButton = new JButton("Neu");
    newButton.setToolTipText("neuen Datensatz anlegen");
    newButton.setMnemonic('e');
    newButton.addActionListener(new NewAction(this));
    newButton.addKeyListener(this);
    bar.add(newButton);

    editButton = new JButton("Bearbeiten");
    editButton.setToolTipText("ausgewählten Datensatz bearbeiten");
    editButton.setMnemonic('B');
    editButton.addActionListener(new EditAction(this));
    editButton.addKeyListener(this);
    bar.add(editButton);

    deleteButton = new JButton("Löschen");
    deleteButton.setToolTipText("ausgewählten Datensatz löschen");
    deleteButton.setMnemonic('s');
    deleteButton.addActionListener(new DeleteAction(this));
    deleteButton.addKeyListener(this);
    bar.add(deleteButton);

    // Review and Glattstellen sit at this position in the bar but start hidden; callers reveal
    // them with setReviewVisible or setGlattstellenVisible.
    addReviewButton(bar);
    setReviewVisible(false);

    addGlattstellenButton(bar);
    setGlattstellenVisible(false);

    searchButton = new JButton("Suchen");
    searchButton.setToolTipText("Datensatz suchen");
    searchButton.setMnemonic('u');
    searchButton.addActionListener(new SearchAction(this));
    searchButton.addKeyListener(this);
    bar.add(searchButton);

    printButton = new JButton("Drucken");
    printButton.setToolTipText("Drucken");
    printButton.setMnemonic('D');
    printButton.addActionListener(new PrintAction(this));
    printButton.addKeyListener(this);
    bar.add(printButton);
    
    // setEditing and updateButtonStates toggle this button's enabled state even when it is not on
    // the bar, so it has to be created here before either runs.
    takeItButton = new JButton("Übernahme");
    takeItButton.setToolTipText("selektierten Eintrag übernehmen");
    takeItButton.setMnemonic('Ü');
    takeItButton.addActionListener(new TakeItAction(this));
    takeItButton.addKeyListener(this);

    // Close ends the default bar; buttons added later by addContinueButton or addTakeItButton
    // appear after it.
    addCloseButton(bar);
  }

  public void addCloseButton(final JToolBar bar) {
    closeButton = new JButton("Schließen");
    closeButton.setToolTipText("Aktuelles Fenster Schließen");
    closeButton.setMnemonic('n');
    closeButton.addActionListener(new CloseAction(this));
    closeButton.addKeyListener(this);
    bar.add(closeButton);
  }

  /**
   * Not called by the constructor; until it runs continueButton is null, so setContinueVisible
   * must not be called before it.
   */
  public void addContinueButton(final JToolBar bar) {
    continueButton = new JButton("Fortführen");
    continueButton.setToolTipText("Fortführen");
    continueButton.setMnemonic('F');
    continueButton.addActionListener(new ContinueAction(this));
    continueButton.addKeyListener(this);
    bar.add(continueButton);
  }

  /**
   * Called once from addButtons; calling it again replaces the field with a new button while the
   * old one remains on the bar.
   */
  public void addReviewButton(final JToolBar bar) {
    reviewButton = new JButton("Nachbetrachtung");
    reviewButton.setToolTipText("Trade-Review");
    reviewButton.setMnemonic('b');
    reviewButton.addActionListener(new ReviewAction(this));
    reviewButton.addKeyListener(this);
    bar.add(reviewButton);
  }

  public void addGlattstellenButton(final JToolBar bar) {
    glattstellenButton = new JButton("Glattstellen");
    glattstellenButton.setToolTipText("Inverse Transaktion aus Selektion erzeugen (Automatik)");
    glattstellenButton.setMnemonic('G');
    glattstellenButton.addActionListener(new GlattstellenAction(this));
    glattstellenButton.addKeyListener(this);
    bar.add(glattstellenButton);
  }


  /**
   * Compares the string case-insensitively against every branch in turn instead of stopping at the
   * first match; each string matches at most one action branch, so the outcome is the same.
   * Navigation strings move the selection in each attached view without touching lastAction, and
   * unknown strings only cause the final button refresh.
   */
  public void dispatchAction(String action) {
    if (tableModel != null) {
      if (action.equalsIgnoreCase("previous")) {
        tableModel.selectPreviousRow();
      }
      if (action.equalsIgnoreCase("next")) {
        tableModel.selectNextRow();
      }
      if (action.equalsIgnoreCase("first")) {
        tableModel.selectFirstRow();
      }
      if (action.equalsIgnoreCase("last")) {
        tableModel.selectLastRow();
      }
    }

    if (treeModel != null) {
      if (action.equalsIgnoreCase("previous")) {
        treeModel.selectPrevious();
      }
      if (action.equalsIgnoreCase("next")) {
        treeModel.selectNext();
      }
      if (action.equalsIgnoreCase("first")) {
        treeModel.selectFirst();
      }
      if (action.equalsIgnoreCase("last")) {
        treeModel.selectLast();
      }
    }
    if (treeTableModel != null) {
      if (action.equalsIgnoreCase("previous")) {
        treeTableModel.selectPreviousRow();
      }
      if (action.equalsIgnoreCase("next")) {
        treeTableModel.selectNextRow();
      }
      if (action.equalsIgnoreCase("first")) {
        treeTableModel.selectFirstRow();
      }
      if (action.equalsIgnoreCase("last")) {
        treeTableModel.selectLastRow();
      }

    }
    // setNewRecord(true) also switches editing on, so the next change dispatch is treated as a
    // save.
    if (action.equalsIgnoreCase("new")) {
      setNewRecord(true);
      setLastAction("new");
    }
    // change outside editing starts editing; inside editing it only reports saveNew or save and
    // leaves editing on. Example: new then change reports new, then saveNew; change then change on
    // an existing record reports change, then save.
    if (action.equalsIgnoreCase("change") && ! isEditing()) {
      setEditing(true);
      setLastAction("change");
    } else {
      if (action.equalsIgnoreCase("change") && isEditing()) {
        if (isNewRecord()) {
          setLastAction("saveNew");
        } else {
          setLastAction("save");
        }
      }
    }
    // Outside editing this marks deleting and reports delete; while editing, the same button reads
    // Abbrechen and reports cancel without clearing editing or newRecord.
    if (action.equalsIgnoreCase("delete") && ! isEditing()) {
      setDeleting(true);
      setLastAction("delete");
    } else {
      if (action.equalsIgnoreCase("delete") && isEditing()) {
        setLastAction("cancel");
      }
    }
    // The remaining strings pass straight through to lastAction; no listener or key handler in
    // this class sends copy, dataCheck, dataConclude or dataStorno.
    if (action.equalsIgnoreCase("print")) {
      setLastAction("print");
    }
    if (action.equalsIgnoreCase("take-it")) {
      setLastAction("take-it");
    }
    if (action.equalsIgnoreCase("copy")) {
      setLastAction("copy");
    }
    if (action.equalsIgnoreCase("search")) {
      setLastAction("search");
    }
    // dataClose comes from the close button; the panel itself only reports it.
    if (action.equalsIgnoreCase("dataClose")) {
      setLastAction("dataClose");
    }
    // outreaching is the string sent by the continue button.
    if (action.equalsIgnoreCase("outreaching")) {
      setLastAction("outreaching");
    }
    if (action.equalsIgnoreCase("dataCheck")) {
      setLastAction("dataCheck");
    }
    if (action.equalsIgnoreCase("dataConclude")) {
      setLastAction("dataConclude");
    }
    if (action.equalsIgnoreCase("dataStorno")) {
      setLastAction("dataStorno");
    }
    if (action.equalsIgnoreCase("review")) {
      setLastAction("review");
    }
    if (action.equalsIgnoreCase("glattstellen")) {
      setLastAction("glattstellen");
    }
    // Runs after every string, unknown ones included, so the buttons reflect the editing state and
    // selection just changed.
    updateButtonStates();
  }

  /**
   * Appends take-it after close at the end of the toolbar; a second call re-adds the same
   * component, which Swing moves rather than duplicates.
   */
  public void addTakeItButton() {
    toolBar.add(takeItButton);
  }

  /**
   * Each view setter refreshes the buttons at once; passing null detaches the view, but buttons
   * keep whatever state the last update gave them.
   */
  public void setTableModel(AutoSizeTable t) {
    tableModel = t;
    updateButtonStates();
  }

  public void setTreeModel(NavigableTree t) {
    treeModel = t;
    updateButtonStates();
  }

  public void setTreeTableModel(NavigableTreeTable t) {
    treeTableModel = t;
    updateButtonStates();
  }

  public RecordNavigationPanel getSelf() {
    return this;
  }

  public JToolBar getToolBar() { return toolBar; }

  private void createToolBar() {
    toolBar = new JToolBar();
    setLayout(new BorderLayout());
    // NORTH keeps the toolbar at its preferred height along the top of the panel.
    add(toolBar, BorderLayout.NORTH);
  } //createToolBar

  public boolean isEditing() {
    return editing;
  }

  /**
   * Only enables and relabels buttons without looking at row counts, which is why dispatchAction
   * follows it with updateButtonStates. The delete button stays enabled in both states because it
   * serves as cancel while editing; glattstellenButton is not touched here.
   */
  public void setEditing(boolean editing) {
    this.editing = editing;
    firstButton.setEnabled(! editing);
    previousButton.setEnabled(! editing);
    nextButton.setEnabled(! editing);
    lastButton.setEnabled(! editing);
    newButton.setEnabled(! editing);
    printButton.setEnabled(! editing);
    searchButton.setEnabled(! editing);
    deleteButton.setEnabled(true);
    closeButton.setEnabled(! editing);
    reviewButton.setEnabled(! editing);
    // Edit becomes Speichern and delete becomes Abbrechen, matching the change/save and
    // delete/cancel pairs in dispatchAction.
    if (this.editing) {
      editButton.setEnabled(true);
      editButton.setText("Speichern");
      editButton.setToolTipText("Aktuelle Eingaben speichern");
      editButton.setMnemonic('S');
      deleteButton.setText("Abbrechen");
      deleteButton.setToolTipText("Aktuellen Vorgang/Bearbeitung abbrechen");
      deleteButton.setMnemonic('A');
      // Take-it is toggled only while its visible flag is set.
      if (takeItButton.isVisible()) {
        takeItButton.setEnabled(false);
      }
    } else {
      // Leaving editing re-enables edit only when editable allows it; setEditable alone does not
      // update the button.
      if (editable) {
        editButton.setEnabled(true);
      } else {
        editButton.setEnabled(false);
      }
      editButton.setText("Bearbeiten");
      editButton.setToolTipText("ausgewählten Datensatz bearbeiten");
      editButton.setMnemonic('B');
      deleteButton.setText("Löschen");
      deleteButton.setToolTipText("ausgewählten Datensatz löschen");
      deleteButton.setMnemonic('s');
      if (takeItButton.isVisible()) {
        takeItButton.setEnabled(true);
      }
    }
  }

  public boolean isNewRecord() {
    return newRecord;
  }

  /**
   * Couples the flags: starting a new record starts editing, and setNewRecord(false) after saveNew
   * or cancel clears both newRecord and editing at once.
   */
  public void setNewRecord(boolean newRecord) {
    this.newRecord = newRecord;
    setEditing(newRecord);
  }

  public boolean isDeleting() {
    return deleting;
  }

  /**
   * Only stores the flag; no button state in this class depends on it.
   */
  public void setDeleting(boolean deleting) {
    this.deleting = deleting;
  }

  // kann bereits vom Konstruktor der Oberklasse aufgerufen werden, bevor changeSupport gesetzt ist
  @Override
  public void addPropertyChangeListener(final PropertyChangeListener pl) {
    // instanceof is false for null, so this branch creates changeSupport on demand instead of
    // failing when called before the constructor body has set it.
    if (changeSupport instanceof PropertyChangeSupport) {
      changeSupport.addPropertyChangeListener(pl);
    } else {
      changeSupport = new PropertyChangeSupport(this);
      changeSupport.addPropertyChangeListener(pl);
    }
  }

  @Override
  public void removePropertyChangeListener(final PropertyChangeListener pl) {
    // Relies on changeSupport existing, which holds once the constructor has run.
    changeSupport.removePropertyChangeListener(pl);
  }

  public String getLastAction() {
    return lastAction;
  }

  /**
   * Listeners receive property lastAction with the new action string; navigation never comes
   * through here.
   */
  public void setLastAction(final String ac) {
    lastAction = ac;
    changeSupport.firePropertyChange("lastAction", "", lastAction);
  }

  public boolean isSuspended() {
    return suspended;
  }

  public void setSuspended(final boolean b) {
    suspended = b;
  }

  /**
   * Applies one rule set per attached view. In each, the row-count cases act only when not
   * editing, so for the table view the states set by setEditing stay in place during editing. Only
   * the table rules touch take-it, review and glattstellen or consult editable.
   */
  public void updateButtonStates() {
    if (tableModel != null) {
      // Empty table: new stays enabled, everything that needs a row is disabled.
      if (tableModel.getRowCount() == 0 && ! isEditing()) {
        firstButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        newButton.setEnabled(true);
        printButton.setEnabled(false);
        editButton.setEnabled(false);
        searchButton.setEnabled(false);
        deleteButton.setEnabled(false);
        takeItButton.setEnabled(false);
        reviewButton.setEnabled(false);
        glattstellenButton.setEnabled(false);
      }
      // A single row leaves nothing to navigate to, so first to last are off while actions on that
      // row are on; newButton keeps its previous state.
      if (tableModel.getRowCount() == 1 && ! isEditing()) {
        firstButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        printButton.setEnabled(true);
        searchButton.setEnabled(true);
        reviewButton.setEnabled(true);
        glattstellenButton.setEnabled(true);

        if (editable) {
          editButton.setEnabled(true);
        } else {
          editButton.setEnabled(false);
        }
        deleteButton.setEnabled(true);
        takeItButton.setEnabled(true);
      }
      // Two or more rows: everything is enabled, with edit still subject to editable.
      if (tableModel.getRowCount() > 1 && ! isEditing()) {
        firstButton.setEnabled(true);
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        lastButton.setEnabled(true);
        newButton.setEnabled(true);
        printButton.setEnabled(true);
        searchButton.setEnabled(true);
        reviewButton.setEnabled(true);
        glattstellenButton.setEnabled(true);
        
        if (editable) {
          editButton.setEnabled(true);
        } else {
          editButton.setEnabled(false);
        }
        deleteButton.setEnabled(true);
        takeItButton.setEnabled(true);
      }
    }
    if (treeModel != null) {
        // Row rules apply only when the selected row index is above 0; an index of 0 or below,
        // including the first row being selected, falls to the two branches below. Example: five
        // rows with row 0 selected and not editing leaves only new enabled.
        if (treeModel.getRowForPath(treeModel.getSelectionPath()) > 0){

        if (treeModel.getRowCount() == 0 && ! isEditing()) {
          firstButton.setEnabled(false);
          previousButton.setEnabled(false);
          nextButton.setEnabled(false);
          lastButton.setEnabled(false);
          newButton.setEnabled(true);
          printButton.setEnabled(false);
          searchButton.setEnabled(false);
          editButton.setEnabled(false);
          deleteButton.setEnabled(false);
        }
        if (treeModel.getRowCount() == 1 && ! isEditing()) {
          firstButton.setEnabled(false);
          previousButton.setEnabled(false);
          nextButton.setEnabled(false);
          lastButton.setEnabled(false);
          printButton.setEnabled(true);
          searchButton.setEnabled(true);
          editButton.setEnabled(true);
          deleteButton.setEnabled(true);
        }
        if (treeModel.getRowCount() > 1 && ! isEditing()) {
          firstButton.setEnabled(true);
          previousButton.setEnabled(true);
          nextButton.setEnabled(true);
          lastButton.setEnabled(true);
          newButton.setEnabled(true);
          printButton.setEnabled(true);
          searchButton.setEnabled(true);
          editButton.setEnabled(true);
          deleteButton.setEnabled(true);
        }
      }else if (editing) {
        firstButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        newButton.setEnabled(false);
        printButton.setEnabled(false);
        searchButton.setEnabled(false);
        editButton.setEnabled(true);
        deleteButton.setEnabled(true);
      } else {
        firstButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        newButton.setEnabled(true);
        printButton.setEnabled(false);
        searchButton.setEnabled(false);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
      }

    }    if (treeTableModel != null) {
      // 1, wenn die sichtbare Wurzel selektiert ist
      int rootOffset=0;
      // Unlike the tree rules, index 0 counts as a selection here, so a selected visible root
      // still gets the row-count rules.
      int rowForPath = treeTableModel.getRowForPath(treeTableModel.getTreeSelectionModel().getSelectionPath());
      // Example: root visible and selected in a four-row tree table gives rootOffset 1, so first
      // to last, new, print and search are on while edit and delete are off, keeping the root from
      // being edited or deleted.
      if (treeTableModel.isRootVisible() && treeTableModel.getTreeSelectionModel().isRowSelected(0)){
        rootOffset=1;

      }
      if (rowForPath >=0){

        if (treeTableModel.getRowCount() == 0 && ! isEditing()) {
          firstButton.setEnabled(false);
          previousButton.setEnabled(false);
          nextButton.setEnabled(false);
          lastButton.setEnabled(false);
          newButton.setEnabled(true);
          printButton.setEnabled(false);
          editButton.setEnabled(false);
          searchButton.setEnabled(false);
          deleteButton.setEnabled(false);
        }
        if (treeTableModel.getRowCount() == 1 && ! isEditing()) {
          firstButton.setEnabled(false);
          previousButton.setEnabled(false);
          nextButton.setEnabled(false);
          lastButton.setEnabled(false);
          printButton.setEnabled(true);
          searchButton.setEnabled(true);
          if (rootOffset ==0){
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
          }
          else{
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
          }
        }
        if (treeTableModel.getRowCount() > 1 && ! isEditing()) {
          firstButton.setEnabled(true);
          previousButton.setEnabled(true);
          nextButton.setEnabled(true);
          lastButton.setEnabled(true);
          newButton.setEnabled(true);
          printButton.setEnabled(true);
          searchButton.setEnabled(true);
          if (rootOffset ==0){
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
          }else{
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
          }
        }
      }
      else if (editing) {
        firstButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        newButton.setEnabled(false);
        printButton.setEnabled(false);
        searchButton.setEnabled(false);
        editButton.setEnabled(true);
        deleteButton.setEnabled(true);
      } else {
        firstButton.setEnabled(false);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        lastButton.setEnabled(false);
        newButton.setEnabled(true);
        printButton.setEnabled(false);
        searchButton.setEnabled(false);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
      }

    }
  }

  public void keyPressed(KeyEvent e) {
  }

  /**
   * Löst beim Loslassen der Eingabetaste die Aktion des fokussierten Buttons aus.
   */

  public void keyReleased(KeyEvent e) {
    // Acts on release of Enter only and dispatches the same string as the button's ActionListener;
    // the cast holds because this class registers the panel as key listener only on JButtons.
    // Buttons without a branch here, such as close and continue, are ignored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      JButton button = (JButton) e.getSource();
      if (button == lastButton) {
        dispatchAction("last");
      }
      if (button == firstButton) {
        dispatchAction("first");
      }
      if (button == previousButton) {
        dispatchAction("previous");
      }
      if (button == nextButton) {
        dispatchAction("next");
      }
      if (button == newButton) {
        dispatchAction("new");
      }
      if (button == editButton) {
        dispatchAction("change");
      }
      if (button == deleteButton) {
        dispatchAction("delete");
      }
      if (button == printButton) {
        dispatchAction("print");
      }
      if (button == searchButton) {
        dispatchAction("search");
      }
      if (button == takeItButton) {
        dispatchAction("take-it");
      }
      if (button == reviewButton) {
        dispatchAction("review");
      }

      if (button == glattstellenButton) {
        dispatchAction("glattstellen");
      }

    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public boolean isEditable() {
    return editable;
  }

  /**
   * Only stores the flag; it takes effect at the next setEditing or updateButtonStates call and is
   * consulted only by the table rules and when leaving editing.
   */
  public void setEditable(final boolean b) {
    editable = b;
  }

  public boolean isCloseVisible() {
    return closeVisible;
  }

  /**
   * Each visibility setter stores its flag and shows or hides the button; the enable rules never
   * read these flags, so a hidden button may still be enabled.
   */
  public void setCloseVisible(boolean b) {
    closeVisible = b;
    closeButton.setVisible(b);
  }

  public boolean isNewVisible() {
    return newVisible;
  }

  public void setNewVisible(boolean b) {
    newVisible = b;
    newButton.setVisible(b);
  }

  public boolean isEditVisible() {
    return editVisible;
  }

  public void setEditVisible(boolean b) {
    editVisible = b;
    editButton.setVisible(b);
  }

  public boolean isDeleteVisible() {
    return deleteVisible;
  }

  public void setDeleteVisible(boolean b) {
    deleteVisible = b;
    deleteButton.setVisible(b);
  }

  public boolean isReviewVisible() {
    return reviewVisible;
  }

  public void setReviewVisible(boolean b) {
    reviewVisible = b;
    reviewButton.setVisible(b);
  }

  public boolean isGlattstellenVisible() {
    return glattstellenVisible;
  }

  public void setGlattstellenVisible(boolean b) {
    glattstellenVisible = b;
    glattstellenButton.setVisible(b);
  }

  public boolean isPrintVisible() {
    return printVisible;
  }

  public void setPrintVisible(boolean b) {
    printVisible = b;
    printButton.setVisible(b);
  }

  public boolean isCopyVisible() {
    return copyVisible;
  }

  public void setCopyVisible(boolean b) {
    copyVisible = b;
    // copyButton exists only in RecordActionPanel.
    setButtonVisible(copyButton, b);
  }

  public boolean isContinueVisible() {
    return continueVisible;
  }

  public void setContinueVisible(boolean b) {
    continueVisible = b;
    continueButton.setVisible(b);
  }

  public boolean isCheckVisible() {
    return checkVisible;
  }

  /**
   * checkButton, concludeButton and stornoButton are not created in this class, so these three
   * setters need them assigned first.
   */
  public void setCheckVisible(boolean b) {
    checkVisible = b;
    checkButton.setVisible(b);
  }

  public boolean isConcludeVisible() {
    return concludeVisible;
  }

  public void setConcludeVisible(boolean b) {
    concludeVisible = b;
    concludeButton.setVisible(b);
  }

  public boolean isStornoVisible() {
    return stornoVisible;
  }

  public void setStornoVisible(boolean b) {
    stornoVisible = b;
    stornoButton.setVisible(b);
  }

  public boolean isSearchVisible() {
	  return searchVisible;
  }

  public void setSearchVisible(final boolean b) {
	  searchVisible = b;
	  setButtonVisible(searchButton, b);
  }

  // RecordActionPanel creates no first/previous/next/last/search buttons.
  private static void setButtonVisible(JButton button, boolean b) {
    // Guarding null lets visibility be set for buttons that were never created.
    if (button != null) {
      button.setVisible(b);
    }
  }

  public void setFirstVisible(boolean b) { setButtonVisible(firstButton, b); }
  public void setPreviousVisible(boolean b) { setButtonVisible(previousButton, b); }
  public void setNextVisible(boolean b) { setButtonVisible(nextButton, b); }
  public void setLastVisible(boolean b) { setButtonVisible(lastButton, b); }
  /**
   * The ButtonVisible variants forward to the shorter setters.
   */
  public void setFirstButtonVisible(boolean b) { setFirstVisible(b); }
  public void setPreviousButtonVisible(boolean b) { setPreviousVisible(b); }
  public void setNextButtonVisible(boolean b) { setNextVisible(b); }
  public void setLastButtonVisible(boolean b) { setLastVisible(b); }
  public void setSearchButtonVisible(boolean b) { setSearchVisible(b); }
  public void setCopyButtonVisible(boolean b) { setCopyVisible(b); }
  /**
   * Positional aliases: second to sixth map to previous, next, last, search and copy.
   */
  public void setSecondVisible(boolean b) { setPreviousVisible(b); }
  public void setThirdVisible(boolean b) { setNextVisible(b); }
  public void setFourthVisible(boolean b) { setLastVisible(b); }
  public void setFifthVisible(boolean b) { setSearchVisible(b); }
  public void setSixthVisible(boolean b) { setCopyVisible(b); }
  /**
   * Save maps to the edit button because that button reads Speichern while editing.
   */
  public void setSaveVisible(boolean b) { setEditVisible(b); }
  /**
   * Set enabled directly; the next updateButtonStates or setEditing call can override this.
   */
  public void setSearchEnabled(boolean b) { searchButton.setEnabled(b); }
  public void setPrintEnabled(boolean b) { printButton.setEnabled(b); }

  public boolean isActive() {
	  return active;
  }
  
  public void setActive(final boolean active) {
	  this.active = active;
  }
}
