/*
 * Stores one String key and reports each change to registered listeners as a "key" property
 * change; getKey, getText and getSelectedValue all return that key.
 */
package de.dalridor.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds a String key (e.g. a chosen path) and notifies listeners under the property name "key".
 */
public class KeyModel {
    private String key = "";
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public void addChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return key;
    }

    public String getSelectedValue() {
        return key;
    }

    public void setKey(String key) {
        String oldKey = this.key;
        this.key = key;
        // PropertyChangeSupport does not fire when the old and new values are equal and non-null,
        // so setting the same key again notifies no one.
        changes.firePropertyChange("key", oldKey, key);
    }
}
