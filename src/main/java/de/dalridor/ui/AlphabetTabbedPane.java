/*
 * Builds a tabbed pane with one tab per letter from A to Z and a final "Alle" tab.
 */
package de.dalridor.ui;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AlphabetTabbedPane extends JTabbedPane {
    public AlphabetTabbedPane() {
        super();

        int index;
        String[] tabAlphabet = new String[27];
        JPanel[] tabPanels = new JPanel[27];

        tabAlphabet[0] = "Alle";

        index = 1;
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            tabAlphabet[index] = new Character(letter).toString();
            addTab(tabAlphabet[index], tabPanels[index]);
            index++;
        }

        // This tab is added after the loop, so "Alle" becomes the last tab, at index 26, although
        // it sits in slot 0 of the title array.
        addTab(tabAlphabet[0], tabPanels[0]);
    }
}
