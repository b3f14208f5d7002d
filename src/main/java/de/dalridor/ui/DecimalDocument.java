package de.dalridor.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

// Document which allows only digits and as many separators as the decimal field permits
public class DecimalDocument extends PlainDocument {
    final DecimalField decimalField;


    protected DecimalDocument(DecimalField decimalField) {
        super();
        this.decimalField = decimalField;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        int groupingCount = 0;
        int digitCount = 0;
        int decimalCount = 0;

        // A null string inserts nothing and does not beep.
        if (str == null) {
            return;
        }
        char[] source = str.toCharArray();
        char[] result = new char[source.length];
        char[] text = getText(0, getLength()).toCharArray();

        // Counts the separators already present. Every other character but the minus sign counts
        // as a digit.
        for (int i = 0; i < text.length; i++) {
            if (text[i] == decimalField.groupingSeparator) {
                groupingCount++;
            } else if (text[i] == decimalField.decimalSeparator) {
                decimalCount++;
            } else if (text[i] != '-') {
                digitCount++;
            }
        }

        int i2 = 0;
        int remaining = decimalField.width - getLength();
        for (int i = 0; i < source.length; i++) {
            // A counter advances only when its test is reached. A digit is accepted while fewer
            // than width-decimalWidth digits exist, a grouping separator while fewer than
            // groupingCount exist, and the decimal separator only once when there are decimals.
            // These limits are on totals, not positions. A minus sign is taken at the very start.
            if ((Character.isDigit(source[i]) && (digitCount++ < decimalField.width - decimalField.decimalWidth)) || (source[i] == decimalField.groupingSeparator && groupingCount++ < decimalField.groupingCount) || (source[i] == decimalField.decimalSeparator && decimalCount++ < decimalField.decimalWidth) || (source[i] == '-' && offs + i == 0)) {
                result[i2++] = source[i];
            } else {
                // give user feedback with a simple beep
                Toolkit.getDefaultToolkit().beep();
            }
        }
        super.insertString(offs, new String(result, 0, i2), a);
    }
}
