/*
 * A JTabbedPane subclass whose only constructor calls the default superclass constructor.
 */
package de.dalridor.ui;

import javax.swing.JTabbedPane;

public class TabbedPane extends JTabbedPane {

    public TabbedPane() {
        super();
    }
}
