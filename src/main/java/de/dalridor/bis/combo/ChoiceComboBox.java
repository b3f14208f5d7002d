/*
 * A combo box filled from MentalStatusLookup, with an empty row placed ahead of the lookup rows.
 * It maps between the selection and a row's integer id in column 0. Call populate before selecting
 * or reading ids: it sets the row width that the renderer, selectById and getSelectedId all test
 * against.
 */
package de.dalridor.bis.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import de.dalridor.bis.lookup.MentalStatusLookup;

public class ChoiceComboBox extends KeyedComboBox2 {
	
	public ChoiceComboBox () {
		super ();
	}

	public void populate () {
		
		Vector rows;
		DefaultComboBoxModel model;
		
		setDataSource (new MentalStatusLookup ());
		getDataSource().executeQuery();
		getDataSource().loadResults();
		rows = getDataSource().getRows();

		// Only lookup rows of exactly three columns can be shown, found by id or returned as the
		// selected id. The empty leading row has size 0, so it never matches.
		columnCount = 3;
		model = new DefaultComboBoxModel ();
		model.addElement(new Vector ());
		for (int ii=0; ii<rows.size(); ++ii)
			model.addElement(rows.get(ii));
		setModel (model);
		
		// Closed only after every row has been added to the model.
		getDataSource().closeResources();
		
		setRenderer (new ChoiceCellRenderer (this));
		
	}
	
	@Override
	public void selectById (Integer id) {
		
		int index, rowId;
		Object obj;
		Vector row;
		ComboBoxModel boxModel;
		
		
		index = -1;
		// The flag stays set across the selection change, so the action event it causes is not
		// reported as an interactive selection.
		setAdjusting (true);
		
		if (id instanceof Integer) {
		
			boxModel = getModel ();
			for (int ii=0; ii < boxModel.getSize(); ++ii) {
			
				obj = boxModel.getElementAt(ii);
				if (obj instanceof Vector) {
					row = (Vector)obj;
					if (row.size() == columnCount) {
						rowId = (Integer)row.get(0);
						if (rowId == id.intValue()) {
							index = ii;
							break;
						}
					}
				}
			}
		}
		
		// A null id or an id with no matching row leaves index at -1, and setSelectedIndex(-1)
		// then clears the selection.
		setSelectedIndex(index);
		setAdjusting(false);
	}
	
	public Integer getSelectedId () {
		
		Integer id;
		Object item;
		Vector row;
		
		
		id = null;
		item = getSelectedItem ();
		if (item instanceof Vector) {
			row = (Vector)item;
			// The empty leading row fails this check, so selecting it yields null.
			if (row.size() == columnCount)
				id = (Integer)row.get(0);
		}
		
		return id;
	}
}
