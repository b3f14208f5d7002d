/*
 * Gives a KeyedComboBox2 type-ahead. On each key release it scans the model from the top for the
 * first row of full width whose label column starts with the typed character, ignoring case. It
 * then selects that row through the combo's selectById using the id column. Pressing the same
 * letter again lands on the same first row; it does not cycle.
 */
package de.dalridor.bis.combo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;

class KeyTypeListener extends KeyAdapter {

	final KeyedComboBox2 combo;
	
	KeyTypeListener (KeyedComboBox2 comboBox) {
		super ();
		combo = comboBox;
	}
	
	@Override
	public void keyReleased (KeyEvent event) {
		
		int ii;
		Integer id;
		char typedKey;
		String typed, substr;
		Vector row;
		Object obj;
		ComboBoxModel boxModel;
		
		
		typedKey = event.getKeyChar();
		typed = String.valueOf (typedKey);
		
		boxModel = combo.getModel ();
		for (ii=0; ii < boxModel.getSize(); ++ii) {
			obj = boxModel.getElementAt(ii);
			if (obj instanceof Vector) {
				
				row = (Vector)obj;
				if (row.size() == combo.columnCount) {
					obj = row.get(combo.labelColumn);  // could be string or integer
					substr = "";  // empty label never matches
					if (obj instanceof String)
						substr = (String)obj;
					else if (obj instanceof Integer)
						substr = String.valueOf((Integer)obj);

					// For example, typing 'v' against [1, "Kauf"] and [2, "Verkauf"] skips the
					// first row and calls selectById(2).
					if (substr.length() > 0 && substr.substring(0,1).equalsIgnoreCase(typed)) {
						id = (Integer)row.get(combo.idColumn);
						combo.selectById (id);
						break;
					}
				}
			}
		}
	}

}
