package de.dalridor.ui;

import javax.swing.JLabel;

/**
 * Label used on the forms.
 */
public class CustomLabel extends JLabel {

    /**
     * Adds no behaviour to JLabel; both constructors only delegate.
     */
    public CustomLabel() {
        super();
    }

    public CustomLabel(String text) {
        super(text);
    }
}
