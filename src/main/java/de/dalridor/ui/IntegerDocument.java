package de.dalridor.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Implementing a java.swing.Document, which has the feature to allow entering only numeric characters
 *
 */
public class IntegerDocument extends PlainDocument {
    // the Swing component, we are enriching by this document
    final IntegerField integerField;

    /**
     * constructor to set integerField
     * @param integerField the Swing component, we are enriching by this document
     */
    protected IntegerDocument(IntegerField integerField) {
        super();
        this.integerField = integerField;
    }

    // overriding PlainDocuments insertString, so we rebuild the string parameter, to allow only numbers
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        int groupingCount = 0;
        int digitCount = 0;

        // A null string inserts nothing and does not beep.
        if (str == null) {
            return;
        }
        char[] source = str.toCharArray();
        char[] result = new char[source.length];
        char[] text = getText(0, getLength()).toCharArray();

        //check field, to determine, how many digits and grouping characters are already in the field
        for (int i = 0; i < text.length; i++) {
            if (text[i] == integerField.groupingSeparator) {
                groupingCount++;
            } else {
                digitCount++;
            }
        }

        int i2 = 0;
        int remaining = integerField.digitCount + integerField.groupingCount - getLength();
        //scan every given character for allowance
        for (int i = 0; i < source.length; i++) {
            // A counter advances only when its test is reached. Digits are accepted up to
            // digitCount in total, and grouping separators up to groupingCount, wherever they are
            // placed.
            if ((Character.isDigit(source[i]) && (digitCount++ < integerField.digitCount)) || (source[i] == integerField.groupingSeparator && groupingCount++ < integerField.groupingCount)) {
                result[i2++] = source[i];
            } else {
                // else give user feedback with a simple beep
                Toolkit.getDefaultToolkit().beep();
            }
        }
        //...and add what has been filtered and counted
        super.insertString(offs, new String(result, 0, i2), a);
    }
}
