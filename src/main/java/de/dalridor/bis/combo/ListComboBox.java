/*
 * A combo box filled from PriorityLookup, with an empty leading row. It selects and reports rows
 * by the integer id in column 0, drawn by ListItemRenderer. populate must run before selectById or
 * getSelectedId, because it sets the width those methods test.
 */
package de.dalridor.bis.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import de.dalridor.bis.lookup.PriorityLookup;

public class ListComboBox extends KeyedComboBox2 {
	
	public ListComboBox () {
		super ();
	}

	public void populate () {
		
		Vector rows;
		DefaultComboBoxModel model;
		
		setDataSource (new PriorityLookup ());
		getDataSource().executeQuery ();
		getDataSource().loadResults ();
		// The query is executed and its results loaded before the rows are fetched. Resources are
		// closed only once the model holds every row.
		rows = getDataSource().getRows ();
		
		// Lookup rows not exactly three wide are drawn blank and cannot be found by id.
		columnCount = 3;  // mit zusätzlicher Leerzeile
		model = new DefaultComboBoxModel ();
		model.addElement(new Vector ());
		for (int ii = 0; ii < rows.size (); ii++)
			model.addElement (rows.get(ii));
		setModel (model);
		
		getDataSource().closeResources ();
		
		setRenderer (new ListItemRenderer (this));
		
	}

	@Override
	public void selectById (Integer id) {
		
		int rowId, index;
		Object obj;
		Vector row;
		ComboBoxModel boxModel;
		
		
		index = -1;
		// The flag suppresses the interactive notification for this programmatic change.
		setAdjusting (true);
		
		if (id instanceof Integer) {
	
			boxModel = getModel ();
			for (int ii=0; ii < boxModel.getSize(); ++ii) {
				obj = boxModel.getElementAt(ii);
				if (obj instanceof Vector) {
					row = (Vector)obj;
					if (row.size() == columnCount) {
						rowId = (Integer)row.get(0);
						if (rowId == id.intValue ()) {
							index = ii;
							break;
						}
					}
				}
			}
			// Applied only for a non-null id. An unmatched id gives -1 and clears the selection,
			// while null leaves it as it was.
			setSelectedIndex (index);
		}
		
		setAdjusting (false);
	}

	public Integer getSelectedId () {
		
		Integer id;
		Object item;
		Vector row;
		
		
		id = null;
		item = getSelectedItem();
		if (item instanceof Vector) {
			row = (Vector)item;
			// The empty leading row has size 0, so selecting it yields null.
			if (row.size() == columnCount)
				id = (Integer)row.get(0);
		}
		
		return id;
	}
}
