/*
 * A combo box filled from TermwirkLookup, with an empty leading row. It selects and reports rows
 * by the integer id in column 0, and its renderer shows two columns per row. populate must run
 * first, since it sets the four-column width checked everywhere.
 */
package de.dalridor.bis.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class PairComboBox extends KeyedComboBox2 {

	public PairComboBox () {
		super ();
	}

	public void populate () {
	
		Vector rows;
		DefaultComboBoxModel model;
		
		setDataSource (new de.dalridor.bis.lookup.TermwirkLookup ());
		getDataSource().executeQuery();
		getDataSource().loadResults();
		rows = getDataSource().getRows();

		// Rows here carry four columns; lookup rows of any other width are drawn blank and cannot
		// be found by id.
		columnCount = 4;
		model = new DefaultComboBoxModel ();
		model.addElement(new Vector ());
		for (int ii=0; ii<rows.size(); ++ii)
			model.addElement(rows.get(ii));
		setModel (model);
		
		// Called only after every row has been added to the model.
		getDataSource().closeResources();
		
		setRenderer (new PairCellRenderer (this));
	}
	
	@Override
	public void selectById (Integer id) {
		
		int rowId, index;
		Object obj;
		Vector row;
		ComboBoxModel boxModel;
		
		
		index = -1;
		// The flag stops this programmatic change from firing an interactive notification.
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
			// Reached only for a non-null id. An unmatched id gives -1 and clears the selection.
			setSelectedIndex(index);
		}
		
		setAdjusting(false);
		
	}
	
	public Integer getSelectedId () {
		
		Integer id;
		Object item;
		Vector item_;
		
		
		id = null;
		item = getSelectedItem();
		if (item instanceof Vector) {
			item_ = (Vector)item;
			// The empty leading row has size 0, so it yields null.
			if (item_.size() == columnCount)
				id = (Integer)item_.get(0);
		}
		
		return id;
		
	}

	public int getColumnCount() {
		// Returns 0 until populate has run.
		return columnCount;
	}
}
