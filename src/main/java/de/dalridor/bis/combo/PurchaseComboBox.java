/*
 * A combo box with two fixed rows built in code, id 1 "Kauf" and id 2 "Verkauf". It uses no data
 * source and no empty leading row. It maps between the selection and the id in column 0. populate
 * must run before the id methods, because it sets the two-column width they test.
 */
package de.dalridor.bis.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class PurchaseComboBox extends KeyedComboBox2 {

	public PurchaseComboBox () {
		super ();
	}

	public void populate () {
		
		DefaultComboBoxModel model;
		Vector<Object> buy, sell;
	
		buy = new Vector<Object> ();
		buy.add(new Integer(1));
		buy.add("Kauf");
		sell = new Vector<Object> ();
		sell.add(new Integer (2));
		sell.add("Verkauf");
		// DefaultComboBoxModel selects the first element added, so id 1 is selected after
		// populate. With no empty row, getSelectedId never yields null unless the selection is
		// cleared.
		model = new DefaultComboBoxModel ();
		model.addElement(buy);
		model.addElement(sell);
		
		columnCount = 2;  // id, label
		setModel (model);
		setRenderer (new PurchaseCellRenderer (this));

	}
	
	@Override
	public void selectById (Integer id) {
		
		int ii, rowId = 0, index = -1;
		Object obj;
		Vector row;
		ComboBoxModel boxModel;
		
		
		// The flag keeps this change from being reported as interactive.
		setAdjusting (true);
		if (id instanceof Integer) {
		
			boxModel = getModel ();
			for (ii=0; ii < boxModel.getSize(); ++ii) {
			
				obj = boxModel.getElementAt(ii);
				if (obj instanceof Vector) {
					row = (Vector)obj;
					if (row.size() == columnCount) {
						rowId = (Integer)row.get (0);
						if (rowId == id.intValue ()) {
							index = ii;
							break;
						}
					}
				}
			}
			// Only for a non-null id. An id other than 1 or 2 gives -1 and clears the selection.
			setSelectedIndex (index);
		}
		setAdjusting (false);
		
	}

	public Integer getSelectedId () {
		
		Integer id;
		Object item;
		Vector row;
		
		id = null;
		item = getSelectedItem ();
		if (item instanceof Vector) {
			row = (Vector)item;
			// Both fixed rows have two entries, so this returns null only when nothing is
			// selected.
			if (row.size() == columnCount)
				id = (Integer)row.get (0);
		}
		
		return id;
	}
}
