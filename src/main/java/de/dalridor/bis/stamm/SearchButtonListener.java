/*
 * Passes each action event, such as a search button click, on to the panel's onSearchClicked,
 * which runs the search.
 */
package de.dalridor.bis.stamm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener implements ActionListener {

	final WpSearchPanel panel;

	SearchButtonListener(WpSearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		panel.onSearchClicked(event);
	}
	
}
