/*
 * Builds a non-floating tool bar of eight icon buttons whose listeners each pass a fixed command
 * string back to handleCommand. handleCommand moves the row selection of the AutoSizeTable given
 * to setNavigator, so setNavigator must be called before any navigation button is pressed. Only
 * first, previous, next and last change the selection; the other four commands are ignored here.
 */
package de.dalridor.ui;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class NavigationToolBar extends JToolBar {


    /**
     * Target of all row moves; stays null until setNavigator is called.
     */
    private AutoSizeTable navigator;


    public NavigationToolBar() {
        super();
        setup();
        buildButtons(this);
        setFloatable(false);
    }
	
	
    private void setup() {
    }


	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Hier entstehen die Schaltknöpfe der Symbolleiste.
	 * 
	 *@param toolBar - Eine Instanz der Klasse JToolBar
	 *
	 *@see JToolBar
	 */

    protected void buildButtons(JToolBar toolBar) {

    	Object TXT = null;
		
		// Icons are loaded from the classpath folder om/images. The buttons go into the given tool
		// bar, but their listeners always report back to this instance, so a subclass can pass
		// another tool bar and still keep the command handling here.
		final JButton firstButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/first24.gif")));
        firstButton.setToolTipText("zum 1. Datensatz bewegen");
        firstButton.addActionListener(new FirstButtonListener(this));
        toolBar.add(firstButton);
        final JButton previousButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/Back24.gif")));
        
        previousButton.setToolTipText("zum vorhergehenden Datensatz bewegen");
        previousButton.addActionListener(new PreviousButtonListener(this));
        toolBar.add(previousButton);
        
        final JButton nextButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/Forward24.gif")));
        nextButton.setToolTipText("zum nächsten Datensatz bewegen");
        nextButton.addActionListener(new NextButtonListener(this));
        toolBar.add(nextButton);
        final JButton lastButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/last24.gif")));
        lastButton.setToolTipText("zum letzten Datensatz bewegen");
        lastButton.addActionListener(new LastButtonListener(this));
        toolBar.add(lastButton);
        // New, edit, delete and print send the commands "new", "change", "delete" and "print",
        // which handleCommand does not act on.
        final JButton newButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/Add24.gif")));
        newButton.setToolTipText("neuen Datensatz anlegen");
        newButton.addActionListener(new NewRecordListener(this));
        toolBar.add(newButton);
        final JButton editButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/Edit24.gif")));
        editButton.setToolTipText("ausgewählten Datensatz bearbeiten");
        editButton.addActionListener(new EditRecordListener(this));
        toolBar.add(editButton);
        final JButton deleteButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/Delete24.gif")));
        deleteButton.setToolTipText("ausgewählten Datensatz löschen");
        deleteButton.addActionListener(new DeleteRecordListener(this));
        toolBar.add(deleteButton);
        final JButton printButton = new JButton(new ImageIcon(this.getClass().getResource("/om/images/Print24.gif")));
        printButton.setToolTipText("drucken");
        printButton.addActionListener(new PrintRecordListener(this));
        toolBar.add(printButton);
        
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * setzt den Navigator
	 * 
	 *@param navigator - Navigator Element
	 */

    public void setNavigator(AutoSizeTable navigator) {
        this.navigator = navigator;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	handelt zu verarbeitende Befehle ab
	 *@param command - Befehl
	 *
	 */

    protected void handleCommand(String command) {
    	//Befehl zu Verarbeiten
    	if(command == "previous"){
    		// Strings are compared by reference. This matches because the listeners pass string
    		// literals, which Java interns, so callers must use literals too. Each test is
    		// independent, and at most one branch runs for a given literal.
    		navigator.selectPreviousRow();
    	}
        if(command =="next"){
        navigator.selectNextRow();
        }
        if(command == "first"){
        navigator.selectFirstRow();
        }
        if(command =="last"){
        navigator.selectLastRow();
        }
    }
    
}
