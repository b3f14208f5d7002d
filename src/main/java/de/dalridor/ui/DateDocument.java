package de.dalridor.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

// Implementing a java.swing.Document, which has the feature to allow entering only date characters
public class DateDocument extends PlainDocument {
    // the Swing component, we are enriching by this document
    final DateField dateField;

    protected DateDocument(DateField dateField) {
        super();
        this.dateField = dateField;
    }

    // overriding PlainDocuments insertString, so we rebuild the string parameter, to allow only date characters
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // A null string inserts nothing and does not beep.
        if (str == null) {
            return;
        }
        char[] source = str.toCharArray();
        // Sized for the case where every character passes. i2 counts the characters kept.
        char[] result = new char[source.length];
        int i2 = 0;
        int contentLength = getLength();

        //scan every given character for allowance
        for (int i = 0; i < source.length; i++) {
            // contentLength starts at the current length and grows only for allowed characters,
            // because of the short-circuit, so an overlong paste keeps its first characters.
            if (dateField.isAllowedChar(source[i]) && (contentLength++ < dateField.maxLength)) {
                result[i2++] = source[i];
            } else {
                // else give user feedback with a simple beep
                Toolkit.getDefaultToolkit().beep();
            }
        }

        // compose what we aggregated
        super.insertString(offs, new String(result, 0, i2), a);
    }
}
