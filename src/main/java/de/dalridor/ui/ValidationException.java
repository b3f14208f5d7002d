package de.dalridor.ui;

import javax.swing.JComponent;

/**
 * class which is used to signal an validation error for all DateField, LimitedTextField, ...
 * it is used to store the GUI-component AND an adequate error message
 */
public class ValidationException extends Exception {
    JComponent component; // the component, that caused the error
    /**
     * Held separately; getMessage is overridden to return this field instead of Exception's own
     * message, which stays unset.
     */
    String message; // the message, which describes the error situation


    public ValidationException(JComponent component, String message) {
        this.component = component;
        this.message = message;
    }

    /**
     * the component, that caused the error
     * @return JComponent
     */
    public JComponent getComponent() {
        return component;
    }

    /**
     * the message, which describes the error situation
     * @return String
     */
    public String getMessage() {
        return message;
    }

    /**
     * a combination of component and message
     * @return String
     */
    public String toString() {
        // Needs a non-null component. getName() gives null unless a name was set, which prints as
        // "null: ...".
        return component.getName() + ": " + message;
    }
}
