/*
 * Passes every action event unchanged to DateRangeFrame.onRefresh.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

	final DateRangeFrame frame;

	ActionForwarder(DateRangeFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onRefresh(e);
	}
}
