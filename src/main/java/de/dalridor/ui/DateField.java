package de.dalridor.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field for dates shown as dd.MM.yyyy. DateDocument filters the input, and the text is
 * checked when focus leaves for good.
 */
public class DateField extends JTextField implements FocusListener {
    String datePattern = "dd.MM.yyyy";
    DateFormat dateFormat;
    Date date = null;
    char[] allowedChars = "0123456789.".toCharArray();
    /**
     * Upper bound on the characters DateDocument accepts. A formatted date needs ten.
     */
    int maxLength = 12;

    public DateField() {
        initialize();
    }

    public DateField(Date date) {
        this.date = date;
        initialize();
        updateText();
    }

    void initialize() {
        addFocusListener(this); // we need validation logic, which checks for valid values, after the field has been left by the cursor
        dateFormat = new SimpleDateFormat(datePattern);

        //the preferred width (in pixel) is taken from the width of a full date text
        Dimension d = getPreferredSize();
        // Sample text width plus six pixels, e.g. ten characters at 7 px give 76.
        d.width = getFontMetrics(getFont()).stringWidth("99.99.9999") + 6;
        setPreferredSize(d);
    }

    public void setDate(Date date) {
        this.date = date;
        updateText();
    }

    void updateText() {
        if (date == null) {
            setText("");
        } else {
            setText(dateFormat.format(date));
        }
    }

    public Date getDate() throws ValidationException {
        try {
            // Empty text means no date and is not an error.
            if (getText().length() == 0) {
                return null;
            }
            // Parsing uses a two-digit-year pattern, unlike the four-digit display pattern.
            // SimpleDateFormat still reads a longer year literally. Leniency is switched off,
            // so a day of 32 is rejected.
            SimpleDateFormat parser = new SimpleDateFormat("dd.MM.yy");
            parser.setLenient(false);
            return parser.parse(getText());
        } catch (ParseException e) {
            throw new ValidationException(this, "ungültiges Datum '" + getText() + "'");
        }
    }

    //
    // Focus-Listener methods
    //
    public void focusGained(FocusEvent e) {
        // nothing to do...
    }

    public void focusLost(FocusEvent e) {
        // A temporary focus loss, e.g. to another window, skips validation.
        if (!e.isTemporary()) {

            //parse and set date to validate the former text input
            try {
                // The round trip rewrites valid input in the display pattern. Invalid text stays
                // as typed and only beeps.
                setDate(getDate());
            }
            catch (ValidationException ex) {
                // give user feedback with a simple beep     
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    /**
     * called every time a new document is needed. So this is our way to define, how DateField is rendering itself
     * according to javax.swing.text.JTextComponent.createDefaultModel() 
     */
    protected Document createDefaultModel() {
        return new DateDocument(this);
    }

    /**
     * is the given character allowed within this component.
     * @param ch the character under consideration
     * @return  if the given character is allowed
     */
    boolean isAllowedChar(char ch) {
        if (allowedChars == null) {
            // no list given, so we always allow every character
            return true;
        }

        // scanning the defined character list for matching character
        for (int i = 0; i < allowedChars.length; i++) {
            if (ch == allowedChars[i]) {
                return true;
            }
        }
        return false;
    }
}
