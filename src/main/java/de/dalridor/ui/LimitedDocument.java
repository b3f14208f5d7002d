package de.dalridor.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Implementing a java.swing.Document, which has the feature to allow only characters, which are defined in "allowedChars"
 *
 */
public class LimitedDocument extends PlainDocument {
    // the Swing component, we are enriching by this document
    final LimitedTextField field;

    /**
     * constructor to set field
     * @param field the Swing component, we are enriching by this document
     */
    protected LimitedDocument(LimitedTextField field) {
        super();
        this.field = field;
    }

    // overriding PlainDocuments insertString, so we rebuild the string parameter, to allow only characters, which are defined in "allowedChars"
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // A null string inserts nothing and does not beep.
        if (str == null) {
            return;
        }
        char[] source = str.toCharArray();
        char[] result = new char[source.length];
        int i2 = 0;
        int contentLength = getLength();

        //scan every given character for allowance
        for (int i = 0; i < source.length; i++) {
            // contentLength starts at the current length and grows only for allowed characters, so
            // an overlong paste keeps its first characters.
            if (field.isAllowedChar(source[i]) && (contentLength++ < field.maxLength)) {
                //scan for uppercase usage
                if (field.uppercase) {
                    // Conversion happens after the allowedChars check, so the list must hold the
                    // typed form. E.g. with "ABC" alone, a lowercase 'a' is rejected.
                    result[i2++] = (char)Character.toUpperCase(source[i]);
                } else {
                    result[i2++] = source[i];
                }
            } else {
                // else give user feedback with a simple beep
                Toolkit.getDefaultToolkit().beep();
            }
        }

        // compose what we aggregated
        super.insertString(offs, new String(result, 0, i2), a);
    }
}
