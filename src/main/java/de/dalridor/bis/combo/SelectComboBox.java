/*
 * A combo box filled from OrderTypLookup. It selects and reports rows by the integer id in column
 * 0 and has no empty leading row. populate must run first, because it sets the three-column width
 * the renderer and the id methods compare against.
 */
package de.dalridor.bis.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import de.dalridor.bis.lookup.OrderTypLookup;

public class SelectComboBox extends KeyedComboBox2 {
	
	public SelectComboBox () {
		super ();
	}

	public void populate () {
		
		Vector rows;
		DefaultComboBoxModel model;
		
		setDataSource (new OrderTypLookup ());
		getDataSource().executeQuery ();
		getDataSource().loadResults ();
		rows = getDataSource().getRows ();

		columnCount = 3;  // ohne Leerzeile für null
		model = new DefaultComboBoxModel ();
		// Without an empty row, DefaultComboBoxModel selects the first lookup row, if any. An
		// empty result leaves nothing selected, and getSelectedId then returns null.
		for (int ii=0; ii<rows.size(); ++ii)
			model.addElement (rows.get(ii));
		setModel (model);
		
		// Called only after the rows have been added to the model.
		getDataSource().closeResources ();
		
		setRenderer (new SelectCellRenderer (this));
		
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
					if (row.size () == columnCount) {
						rowId = (Integer)row.get (0);
						if (rowId == id.intValue ()) {
							index = ii;
							break;
						}
					}
				}
			}
			// Applied only for a non-null id. An unmatched id clears the selection with -1.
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
			// Rows of another width yield null, as does no selection.
			if (row.size() == columnCount)
				id = (Integer)row.get (0);
		}
		
		return id;
	}
}
