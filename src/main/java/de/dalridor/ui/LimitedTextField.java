package de.dalridor.ui;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field whose document caps the length at maxLength and can restrict characters and force
 * upper case. columnCount only sets the preferred width.
 */
public class LimitedTextField extends JTextField {
    int maxLength = 25;
    int columnCount = 25;
    boolean uppercase = false;
    char[] allowedChars = null;

    public LimitedTextField() {
        updateWidth();
    }

    public LimitedTextField(int maxLength) {
        this.maxLength = maxLength;
        this.columnCount = maxLength;
        updateWidth();
    }

    public LimitedTextField(int maxLength, String allowedChars) {
        this.maxLength = maxLength;
        this.columnCount = maxLength;
        // The string must be non-null. A null list, allowing every character, comes only from the
        // default.
        this.allowedChars = allowedChars.toCharArray();
        updateWidth();
    }

    public LimitedTextField(int maxLength, int columnCount) {
        this.columnCount = columnCount;
        this.maxLength = maxLength;
        updateWidth();
    }

    public LimitedTextField(int maxLength, int columnCount, String allowedChars) {
        this.columnCount = columnCount;
        this.maxLength = maxLength;
        this.allowedChars = allowedChars.toCharArray();
        updateWidth();
    }

    void updateWidth() {
        int digitWidth = getFontMetrics(getFont()).charWidth('0');
        Dimension d = getPreferredSize();
        // Width based on the '0' glyph, e.g. 25 columns at 7 px give 181.
        d.width = columnCount * digitWidth + 6;
        setPreferredSize(d);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // maxLength does not enter the width. Only the columnCount width is reapplied.
        updateWidth();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        updateWidth();
    }

    public void setAllowedChars(String allowedChars) {
        this.allowedChars = allowedChars.toCharArray();
        updateWidth();
    }

    public void setUppercase(boolean uppercase) {
        // Affects only text inserted afterwards. Existing text keeps its case.
        this.uppercase = uppercase;
    }

 // called every time a new document is needed. So this is our way to define, how LimitedTextField is rendering itself according to javax.swing.text.JTextComponent.createDefaultModel() 
    protected Document createDefaultModel() {
        return new LimitedDocument(this);
    }

    /**
     * is the given character allowed within this component.
     * @param ch the character under consideration
     * @return  if the given character is allowed
     */
    boolean isAllowedChar(char ch) {
        // A null list means no restriction.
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
