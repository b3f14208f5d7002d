/*
 * Checks a FormattedInputField's text length when Swing is about to move focus away from it. Text
 * fails if it is longer than maxLength, or shorter than minLength when that check is switched on.
 * The result is stored in the field's invalid flag and shown by swapping its border to red or
 * back.
 */
package de.dalridor.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class FormattedInputVerifier extends InputVerifier {

    final FormattedInputField outerInstance;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Konstruktor
	 * 
	 * @param outerInstance1 - ein Objekt der Klasse FormattedInputField
	 * 
	 * @see FormattedInputField
	 */

    FormattedInputVerifier(FormattedInputField outerInstance1) {
        super();
        outerInstance = outerInstance1;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * überschreibt das Verify
	 * 
	 * @param jcomponent - Objekt der Klasse FormattedInputField
	 */

    @Override
    public boolean verify(JComponent jcomponent) {
        String s = ((JTextField)jcomponent).getText();
        boolean flag = true;
        // A maxLength of 0 or less means no upper limit; e.g. maxLength 5 with text "123456"
        // fails.
        if(outerInstance.maxLength > 0) {
            if(s.length() > outerInstance.maxLength) {
                flag = false;
            } else {
                flag = true;
            }
        }
        // The minimum is checked only if the maximum check passed.
        if(flag && outerInstance.minLength > 0 && outerInstance.checkMinLength) {
            if(s.length() < outerInstance.minLength) {
                flag = false;
            } else {
                flag = true;
            }
        }
        outerInstance.invalid = !flag;
        outerInstance.setBorder(flag ? outerInstance.validBorder : FormattedInputField.invalidBorder);
        return flag;
    }
}
