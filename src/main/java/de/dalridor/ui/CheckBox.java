package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.KeyStroke;

public class CheckBox extends JCheckBox implements ActionListener {
    private boolean updating = false; // selection is disabled, the value of the field is just set as a pure update in source code

    private PropertyChangeSupport changeSupport;
    private boolean interactive;

    public CheckBox() {
        changeSupport = new PropertyChangeSupport(this);
        addActionListener(this);

        // Enter while focused triggers actionPerformed just like a click.
        registerKeyboardAction(
            this, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), WHEN_FOCUSED
        );
    }

  /**
   * selects or deselects a field.
   * "1" selects the field, every other value deselects it
   * @param s the state, which has to be proofed
   */
    public void setSelectedFromString(String s) {
        // Marks the change as coming from code. setSelected fires no action event, so interactive
        // listeners are not told. A null string throws.
        setUpdating(true);
        if (s.equals("1")) {
            setSelected(true);
        } else {
            setSelected(false);
        }
        setUpdating(false);
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        // marks that the field is updated from code and not by a user
        this.updating = updating;
    }

    public void addInteractiveListener(PropertyChangeListener pcl) {
        changeSupport.addPropertyChangeListener(pcl);
    }

    public void addEditListener(PropertyChangeListener pcl) {
        addInteractiveListener(pcl);
    }

    public void addValueChangeListener(PropertyChangeListener pcl) {
        addInteractiveListener(pcl);
    }

    public void addChangeListener(PropertyChangeListener pcl) {
        addInteractiveListener(pcl);
    }

    public void setValue(String s) {
        setSelectedFromString(s);
    }

    public void removeInteractiveListener(PropertyChangeListener pcl) {
        changeSupport.removePropertyChangeListener(pcl);
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean newvalue) {
        boolean oldvalue = interactive;
        interactive = newvalue;
        // Fires only on a change to true, then resets at once, so every user action gives
        // listeners a fresh false-to-true event. The reset itself fires nothing.
        if (newvalue) {
            changeSupport.firePropertyChange("interactive", new Boolean(oldvalue), new Boolean(newvalue));
            setInteractive(false);
        }
    }


    public void actionPerformed(ActionEvent ae) {
        setInteractive(true);
        // Focus moves on after each action, so Enter advances to the next component.
        FocusManager.getCurrentManager().focusNextComponent(this);
    }
}
