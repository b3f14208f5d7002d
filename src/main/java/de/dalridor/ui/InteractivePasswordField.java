package de.dalridor.ui;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Password field that reports user edits as one-shot "interactive" events, selects its text on
 * focus, and moves focus on Enter.
 */
public class InteractivePasswordField extends JPasswordField
    implements ActionListener, FocusListener, DocumentListener{

    /**
     * True while setText runs, so document events from programmatic changes do not count as user
     * input.
     */
    private boolean updating = false;
    private boolean interactive = false;

    private static Logger log;

    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public InteractivePasswordField() {
        super();
        log = Logger.getLogger(this.getClass().getName());
        Document doc = getDocument();
        doc.addDocumentListener(this);
        addActionListener(this);
        addFocusListener(this);
    }

    /**
     * focusGained
     *
     * @param e FocusEvent
     */
    @Override
    public void focusGained(FocusEvent e) {
        selectAll();
    }

    /**
     * focusLost
     *
     * @param e FocusEvent
     */
    @Override
    public void focusLost(FocusEvent e) {}

    /**
     * removeUpdate
     *
     * @param e DocumentEvent
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        // Each document event while not updating fires the interactive pulse once.
        if (!updating)
            setInteractive(true);
    }

    /**
     * insertUpdate
     *
     * @param e DocumentEvent
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        if (!updating)
            setInteractive(true);
    }

    /**
     * changedUpdate
     *
     * @param e DocumentEvent
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        if (!updating)
            setInteractive(true);
    }

    /**
     * This method doesn't notify the state listeners.
     * @param text String
     */
    @Override
    public void setText(String text) {
        // Writing the text directly fires the document events; the updating flag keeps them from
        // reaching the state listeners.
        setUpdating(true);
        super.setText(text);
        setUpdating(false);
    }

    /**
     * Test whether the component is updating.
     * @return boolean
     */
    public boolean isUpdating() {
        return updating;
    }

    /**
     * Indicate whether the component is updating.
     * @param updating boolean
     */
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * addStateListener
     *
     * @param l PropertyChangeListener
     */
    public void addStateListener(PropertyChangeListener l) {
        listeners.addPropertyChangeListener(l);
    }

    /**
     * removeStateListener
     *
     * @param l PropertyChangeListener
     */
    public void removeStateListener(PropertyChangeListener l) {
        listeners.removePropertyChangeListener(l);
    }

    /**
     * isInteractive
     *
     * @return boolean
     */
    public boolean isInteractive() {
        return interactive;
    }

    /**
     * setInteractive
     *
     * @param value boolean
     */
    public void setInteractive(boolean value) {
        boolean old = interactive;
        this.interactive = value;
        if (value) {
            // Fires true, then clears the flag recursively without a second event.
            listeners.firePropertyChange("interactive",
                                         new Boolean(old), new Boolean(value));
            // always reset interactive to false
            setInteractive(false);
        }
    }

    /**
     * actionPerformed
     *
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // getCurrentKeyboardFocusManager is static; the new instance is only used to reach it.
        // Enter moves focus to the next component.
        DefaultKeyboardFocusManager manager = new DefaultKeyboardFocusManager();
        manager.getCurrentKeyboardFocusManager().focusNextComponent();
    }
}
