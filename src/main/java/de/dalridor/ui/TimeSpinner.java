package de.dalridor.ui;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TooManyListenersException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Time-only spinner that reports user changes as an "interactive" property change and moves focus
 * on with Enter.
 */
public class TimeSpinner extends JSpinner implements KeyListener, ChangeListener {

    JFormattedTextField textField;
    private boolean updating = false;
    private boolean interactive = false;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private transient ActionListener actionListener = null;

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Konstruktor
     * 
     */

    public TimeSpinner() {
        super();
        setModel(new SpinnerDateModel());
        // The editor shows 24-hour time, while getTimeText formats with the locale's medium time
        // style instead.
        setEditor(new JSpinner.DateEditor(this, "HH:mm:ss"));
        textField = ((JSpinner.DateEditor)getEditor()).getTextField();
        textField.setEditable(true);
        textField.addKeyListener(this);
        ((DateFormatter)((DefaultFormatterFactory)textField.getFormatterFactory()).getDefaultFormatter()).setAllowsInvalid(true);
        addChangeListener(this);
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Liefert die Zeit als formatierten Text
     * 
     * @return  Zeit als Text
     * 
     * @see DateFormat
     */

    public String getTimeText() {
        // Style 2 is DateFormat.MEDIUM.
        final DateFormat timeFormat = DateFormat.getTimeInstance(2, Locale.getDefault());
        // The cast holds as long as the model stays a SpinnerDateModel.
        final Date date = (Date)getValue();
        return timeFormat.format(date);
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * wandelt die gelesene Zeit in einen Timestamp
     * 
     * @return Timestamp
     * 
     * @see Date
     * @see Timestamp
     */

    public Timestamp getTimestamp() {
        final Date date = (Date)getValue();
        return new Timestamp(date.getTime());
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * keine Aktion
     * 
     * @param keyEvent
     * 
     * @see KeyEvent
     */

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * Wenn Return gedrückt wird, wird der Fokus an die nächste Komponente weitergegeben
     * 
     * @param keyEvent
     * 
     * @see KeyEvent
     * @see KeyboardFocusManager 
     */

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            keyboardFocusManager.focusNextComponent(keyEvent.getComponent());
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * überschreibt das Release beim KeyEvent
     * 
     * @param keyEvent
     * 
     * @see KeyEvent
     */

    @Override
    public void keyReleased(KeyEvent keyEvent) {
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * setzt den ActionListener; ist bereits einer gesetzt, wird eine TooManyListenersException ausgegeben
     * 
     * @param actionListener
     * 
     * @see ActionListener
     */

    public synchronized void setActionListener(ActionListener actionListener) {
        // A second listener replaces the first; the exception is only printed, not thrown.
        if(this.actionListener != null) {
            try {
                throw new TooManyListenersException();
            } catch(TooManyListenersException tooManyListenersException) {
                tooManyListenersException.printStackTrace();
            }
        }
        this.actionListener = actionListener;
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * setzt den ActionListener auf leer
     * 
     * @param actionListener
     * 
     * @see ActionListener
     */

    public synchronized void clearActionListener(ActionListener actionListener) {
        // The argument is ignored and any listener is cleared.
        this.actionListener = null;
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * leitet das Ereignis an den ActionListener weiter, sofern einer gesetzt ist
     * 
     * @param actionEvent
     * 
     * @see ActionEvent
     */

    private void fireAction(ActionEvent actionEvent) {
        if(actionListener == null) {
            return;
        } else {
            actionListener.actionPerformed(actionEvent);
            return;
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * meldet eine Änderung als interaktiv, sofern der Wert nicht programmatisch gesetzt wird,
     * und plant anschließend die Aktualisierung des Textfeldes
     * 
     * @param event
     * 
     * @see ChangeEvent
     */

    @Override
    public void stateChanged(ChangeEvent event) {
        if(!updating) {
            setInteractive(true);
        }
        // Runs on every change, including programmatic ones.
        scheduleTextUpdate();
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * plant eine Aktualisierung des Textfeldes, wenn die ersten sechs Zeichen keinen Doppelpunkt enthalten
     */

    private void scheduleTextUpdate() {
        // Looks at no more than the first six characters; with "HH:mm:ss" the colon sits at
        // index 2, so the update is normally not scheduled.
        String text = getTextField2().getText();
        String s = text.substring(0, Math.min(6, text.length()));
        if(!s.contains(":")) {
            // Delayed until the current event has been handled, so the text field is not changed
            // while it is still notifying.
            SwingUtilities.invokeLater(new TimeFieldUpdater(this, s));
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * fragt den status ab
     * 
     * @return updating
     */

    public boolean isUpdating() {
        return updating;
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * setzt den Status anhand eines Wahrheitswertes
     * 
     * @param bool
     */

    public void setUpdating(boolean bool) {
        updating = bool;
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * prüft den interaktiven Status
     * 
     * @return interactive
     */

    public boolean isInteractive() {
        return interactive;
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * meldet eine interaktive Änderung an die Listener und setzt den Status danach zurück
     * 
     * @param bool
     */

    public void setInteractive(boolean bool) {
        boolean old = interactive;
        interactive = bool;
        if(bool) {
            // Fires only when the old value was false, because PropertyChangeSupport drops equal
            // values; the reset below makes the next change fire again.
            changeSupport.firePropertyChange("interactive", new Boolean(old), new Boolean(bool));
            setInteractive(false);
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * Hinzufügen eines PropertyChangeListeners
     * 
     * @param changeListener
     * 
     * @see PropertyChangeListener
     */

    public void addValueChangeListener(PropertyChangeListener changeListener) {
        changeSupport.addPropertyChangeListener(changeListener);
    }

    //--------------------------------------------------------------------------------------------
    /**
     * Entfernen eines PropertyChangeListeners
     * 
     * @param changeListener
     * 
     * @see PropertyChangeListener
     */

    public void removeValueChangeListener(PropertyChangeListener changeListener) {
        changeSupport.removePropertyChangeListener(changeListener);
    }

    //--------------------------------------------------------------------------------------------
    /**
     * überschreibt setValue
     * 
     * @param object
     * 
     * @see #setUpdating
     */

    @Override
    public void setValue(Object object) {
        // Suppresses the interactive report for this programmatic change.
        setUpdating(true);
        super.setValue(object);
        setUpdating(false);
    }

    //--------------------------------------------------------------------------------------------
    /**
     * setzt den Wert, ohne ihn als interaktive Änderung zu melden
     * 
     * @param string
     * 
     * @see #setUpdating
     */

    public void setTimeText(String string) {
        setUpdating(true);
        try {
            // Passes a String to the model, which expects a Date, so the model may reject it; the
            // flag is reset either way.
            super.setValue(string);
        } finally {
            setUpdating(false);
        }
    }

    //--------------------------------------------------------------------------------------------
    /**
     * 
     * @return textField
     * 
     * @see JFormattedTextField
     */

    public JFormattedTextField getTextField2() {
        return textField;
    }

    public JFormattedTextField getTextField() {
        return textField;
    }
}
