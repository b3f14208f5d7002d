/*
 * A JButton subclass that adds no fields, methods or behaviour.
 */
package de.dalridor.ui;

import javax.swing.JButton;

public class ActionButton extends JButton {
}
