/*
 * A JToggleButton subclass whose only constructor calls the default superclass constructor.
 */
package de.dalridor.ui;

import javax.swing.JToggleButton;

public class ToggleButton extends JToggleButton {

    public ToggleButton() {
        super();
    }
}
