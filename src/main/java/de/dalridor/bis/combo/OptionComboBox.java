/*
 * A combo box filled from MnStatusLookup, with an empty leading row. It selects and reports rows
 * by the integer id in column 0. populate must run first, because it sets the three-column width
 * that rendering, selection by id and getSelectedId all compare against.
 */
package de.dalridor.bis.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import de.dalridor.bis.lookup.MnStatusLookup;

public class OptionComboBox extends KeyedComboBox2 {
	
	public OptionComboBox () {
		super ();
	}

	public void populate () {
		
		Vector rows;
		DefaultComboBoxModel model;
		
		setDataSource (new MnStatusLookup());
		getDataSource().executeQuery();
		getDataSource().loadResults();
		rows = getDataSource().getRows();

		// Lookup rows of another width are drawn blank and skipped when searching by id.
		columnCount = 3;
		model = new DefaultComboBoxModel ();
		model.addElement(new Vector ());
		for (int ii=0; ii<rows.size(); ++ii)
			model.addElement(rows.get(ii));
		setModel (model);
		
		// Called only after all rows have been added to the model.
		getDataSource().closeResources();
		
		setRenderer (new OptionCellRenderer (this));
		
	}
	
	@Override
	public void selectById (Integer id) {
		
		int rowId, index;
		Vector row;
		Object obj;
		ComboBoxModel boxModel;
		
		
		index = -1;  // default: no selection
		// The flag keeps the action event from this change from counting as an interactive
		// selection.
		setAdjusting (true);
		
		if (id instanceof Integer) {
			boxModel = getModel ();
			for (int ii=0; ii < boxModel.getSize(); ++ii) {
				obj = boxModel.getElementAt(ii);
				if (obj instanceof Vector) {
					row = (Vector)obj;
					if (row.size () == columnCount) {
						rowId = (Integer)row.get (0);
						if (rowId == id.intValue ()) {
							index = ii;
							break;
						}
					}
				}
			}
			// Runs only for a non-null id, so null keeps the current selection. An id with no row
			// leaves index at -1 and clears it.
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
			// The empty leading row fails this size check, so selecting it yields null.
			if (row.size () == columnCount)
				id = (Integer)row.get(0);
		}
		
		return id;
	}

	public int getColumnCount() {
		// Returns 0 before populate.
		return columnCount;
	}
}
