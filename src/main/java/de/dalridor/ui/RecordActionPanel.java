/*
 * Fills the tool bar inherited from RecordNavigationPanel with the record action buttons and
 * switches their labels and enabled state between browsing and editing. The panel also listens for
 * keys on every button it creates. A mode field chooses whether the conclude button reads
 * Abschließen or Freigeben and whether the continue button may be used. setMode and
 * updateReleaseButton touch buttons created in addButtons, so those calls need addButtons to have
 * run first.
 */
package de.dalridor.ui;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * 
 * Erzeugt  ein Steuerelement für die Bearbeitung von Daten-Sets. Siehe auch {@link RecordNavigationPanel}
 */
public class RecordActionPanel extends RecordNavigationPanel {
	
	/**
	 * 0 means conclude mode; any other value means release mode, which keeps the continue button
	 * disabled.
	 */
	private int mode = 0;
	
	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Fügt die in dieser Klasse vorgesehenen zusätzlichen Schaltknöpfe der Symbolleiste hinzu.
	 * 
	 *@param toolBar - eine Instanz der Klasse JToolBar
	 *@see JToolBar
	 */

    @Override
    public void addButtons(JToolBar toolBar) {
        // Buttons are stored in fields declared by the superclass and added in a fixed order: new,
        // edit, delete, print and copy, then the continue button from addContinueButton, then
        // check, conclude and storno, and finally the close button from addCloseButton.
        newButton = new JButton("Neu");
        newButton.setToolTipText("neuen Datensatz anlegen");
        newButton.setMnemonic('e');
        newButton.addActionListener(new NewButtonListener(this));
        newButton.addKeyListener(this);
        toolBar.add(newButton);
        editButton = new JButton("Bearbeiten");
        editButton.setToolTipText("ausgewählten Datensatz bearbeiten");
        editButton.setMnemonic('B');
        editButton.addActionListener(new EditButtonListener(this));
        editButton.addKeyListener(this);
        toolBar.add(editButton);
        deleteButton = new JButton("Löschen");
        deleteButton.setToolTipText("ausgewählten Datensatz löschen");
        deleteButton.setMnemonic('s');

        deleteButton.addActionListener(new DeleteButtonListener(this));
        deleteButton.addKeyListener(this);
        toolBar.add(deleteButton);
        printButton = new JButton("Drucken");
        printButton.setToolTipText("Drucken");
        printButton.setMnemonic('D');
        printButton.addActionListener(new PrintListener(this));
        printButton.addKeyListener(this);
        toolBar.add(printButton);
        copyButton = new JButton("Kopieren");
        copyButton.setToolTipText("Kopieren");
        copyButton.setMnemonic('K');
        copyButton.addActionListener(new CopyListener(this));
        copyButton.addKeyListener(this);
        toolBar.add(copyButton);
        // The continue and close buttons are created by superclass methods, so their place in the
        // tool bar depends on where these calls sit in the sequence.
        addContinueButton(toolBar);
        checkButton = new JButton("Prüfen");
        checkButton.setToolTipText("Prüfen");
        checkButton.setMnemonic('P');
        checkButton.addActionListener(new DataCheckListener(this));
        checkButton.addKeyListener(this);
        toolBar.add(checkButton);       
        concludeButton = new JButton("Abschließen");
        concludeButton.setToolTipText("Abschließen");
        concludeButton.setMnemonic('ß');
        concludeButton.addActionListener(new DataConcludeListener(this));
        concludeButton.addKeyListener(this);
        toolBar.add(concludeButton);        
        stornoButton = new JButton("Stornieren");
        stornoButton.setToolTipText("Vorgang stornieren");
        stornoButton.setMnemonic('o');
        stornoButton.addActionListener(new DataStornoListener(this));
        stornoButton.addKeyListener(this);
        toolBar.add(stornoButton);        
        addCloseButton(toolBar);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Aktiviert bzw. deaktiviert die Schaltknöpfe, je nachdem ob der Bearbeitungsmodus aktiviert ist oder nicht.
	 * 
	 *@param editing - true oder false
	 */

    @Override
    public void setEditing(boolean editing) {
        this.editing = editing;
        newButton.setEnabled(!editing);
        printButton.setEnabled(!editing);
        // Edit and delete stay enabled in both states because while editing they serve as save and
        // cancel.
        editButton.setEnabled(true);
        deleteButton.setEnabled(true);
        // Continue is enabled only in mode 0 and outside editing; e.g. mode 1 leaves it disabled
        // whatever editing is.
        if (mode==0) continueButton.setEnabled(!editing);
        else continueButton.setEnabled(false);
        checkButton.setEnabled(!editing);
        concludeButton.setEnabled(!editing);
        stornoButton.setEnabled(!editing);
        copyButton.setEnabled(!editing);
        closeButton.setEnabled(!editing);
        // Uses the field just set, so labels, tool tips and mnemonics always match the editing
        // argument.
        if (this.editing) {
            editButton.setText("Speichern");
            editButton.setToolTipText("Aktuelle Eingaben speichern");
            editButton.setMnemonic('S');
            deleteButton.setText("Abbrechen");
            deleteButton.setToolTipText("Aktuellen Vorgang/Bearbeitung abbrechen");
            deleteButton.setMnemonic('A');
        } else {
            editButton.setText("Bearbeiten");
            editButton.setToolTipText("ausgewählten Datensatz bearbeiten");
            editButton.setMnemonic('B');
            deleteButton.setText("Löschen");
            deleteButton.setToolTipText("ausgewählten Datensatz löschen");
            deleteButton.setMnemonic('s');
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * führt das Update von Schaltknöpfen durch
	 *
	 */

    @Override
    public void updateButtonStates() {
        // While editing nothing changes, so the state chosen by setEditing is kept. Outside
        // editing only these four buttons are re-enabled, and the others keep whatever state they
        // had.
        if (!isEditing()) {
            newButton.setEnabled(true);
            printButton.setEnabled(true);
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Setzt den Modus und passt den Abschluss-Schaltknopf daran an
	 *
	 *@param inputMode - 0 für Abschließen, sonst Freigeben
	 */

    public void setMode(int inputMode) {
    	mode = inputMode;
        // The label and continue state are refreshed right away so they follow the new mode.
        updateReleaseButton();
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * liefert den aktuellen Modus
	 *@return mode  
	 */

    public int getMode() {
    	return mode;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Ändert den Aufgabetext des Knopfes in Abhängigkeit vom Modus
	 *
	 */

    public void updateReleaseButton() {
        if (mode == 0) {
            concludeButton.setText("Abschließen");
            concludeButton.setToolTipText("Aktuellen Vorgang abschließen");
            concludeButton.setMnemonic('ß');
            // In mode 0, continue is enabled even if editing is active; a later setEditing call
            // disables it again while editing.
            continueButton.setEnabled(true);
        } else {
            // Any nonzero mode, e.g. 1, turns the conclude button into a release button with
            // mnemonic F.
            concludeButton.setText("Freigeben");
            concludeButton.setToolTipText("Aktuellen Vorgang wieder freigeben");
            concludeButton.setMnemonic('F');
            continueButton.setEnabled(false);
        }
    }

}
