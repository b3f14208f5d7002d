/*
 * A JSplitPane subclass whose only constructor calls the default superclass constructor.
 */
package de.dalridor.ui;

import javax.swing.JSplitPane;

public class SplitPane extends JSplitPane {

    public SplitPane() {
        super();
    }
}
