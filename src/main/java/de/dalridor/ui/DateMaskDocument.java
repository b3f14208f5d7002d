package de.dalridor.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Date field with a fixed mask of ten characters; typed digits overwrite placeholders, and the
 * separator positions are skipped.
 */
public class DateMaskDocument extends PlainDocument {

    public static String MASK = "__.__.____";
    /**
     * Indices of the two dots in MASK, "__.__.____": positions 2 and 5.
     */
    private static int firstSeparator = 2;
    private static int secondSeparator = 5;
    private JTextComponent component;
    private int offset;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Konstruktor
	 * 
	 *@param component - eine Instanz der Klasse JTextComponent
	 *
	 */

    public DateMaskDocument(JTextComponent component) {
        super();
        this.component = component;
        try {
            // Fills the document with the mask so the digit overwrite logic always finds a
            // character to replace.
            insertString(0, MASK, null);
        } catch (Exception exception) {
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Nimmt vom Benutzer eingegebenen Text entgegen
	 * 
	 *@param offset - Start
	 *
	 *@param text - Eingabe
	 *
	 *@param attributeSet - Attribute der Eingabe
	 *
	 *
	 */

    @Override
    public void insertString(int offset, String text, AttributeSet attributeSet) throws BadLocationException {
        int i = 0;
        // The mask string itself is inserted as it is; this is the path used by the constructor.
        if(text.equals(MASK)) {
            super.insertString(offset, text, attributeSet);
        } else if(text.length() == 0) {
            // Empty input resets to the mask; it assumes the document holds exactly ten
            // characters.
            super.remove(0, 10);
            super.insertString(0, MASK, null);
            component.setCaretPosition(0);
        } else if(text.length() > 1) {
            // Multi-character input such as a pasted or set date replaces the leading characters
            // of the same length and puts the caret at 0.
            super.remove(0, text.length());
            super.insertString(0, text, null);
            component.setCaretPosition(0);
        } else {
            try {
                // A single non-digit keystroke is dropped silently.
                Integer.parseInt(text.trim());
            } catch(Exception ex) {
                return;
            }
            this.offset = offset;
            if(isSeparator(offset)) {
                // Typing onto a dot moves the digit one place right, so "1" at offset 2 lands at 3
                // and the dot stays.
                this.offset = this.offset + 1;
                component.setCaretPosition(this.offset);
            }
            // Overwrites one character rather than inserting, which keeps the length at ten; this
            // calls super.remove because this class's remove only moves the caret.
            super.remove(this.offset, 1);
            super.insertString(this.offset, text, attributeSet);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * entfernt keinen Text, sondern setzt nur die Schreibmarke anhand der übergebenen Parameter
	 * 
	 *@param offset - Start
	 *
	 *@param len - Länge
	 *
	 *
	 */

    @Override
    public void remove(int offset, int len) {
        // Deleting never shortens the text; backspace onto a dot moves the caret one further left,
        // so offset 5 puts it at 4.
        if(isSeparator(offset)) {
            component.setCaretPosition(offset - 1);
        } else {
            component.setCaretPosition(offset);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * prüft, ob an der übergebenen Position ein Trennzeichen steht
	 * 
	 *@param value - Position
	 *
	 *@return - boolean
	 *
	 */

    private boolean isSeparator(int value) {
        if(value == firstSeparator || value == secondSeparator) {
            return true;
        } else {
            return false;
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * setzt den Text
	 * 
	 *@param text - der einzufügende Text
	 *
	 *
	 */

    public void setText(String text) {
        // Goes through insertString, so text longer than one character replaces from position 0;
        // the exception is swallowed.
        try {
            insertString(0, text, null);
        } catch(Exception exception) {
        }
    }
}
