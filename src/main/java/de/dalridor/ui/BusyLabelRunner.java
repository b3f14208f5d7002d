/*
 * Builds a hidden owner frame, opens a busy DlgBusyLabel on it and attaches ExitOnCloseListener to
 * the dialog.
 */
package de.dalridor.ui;

import javax.swing.JFrame;

class BusyLabelRunner implements Runnable 
{
	public void run() 
    {
    	JFrame frm = new JFrame();
    	DlgBusyLabel dlg = new DlgBusyLabel(frm, true);
    	dlg.setBusy(true);
    	dlg.addWindowListener(new ExitOnCloseListener(this));
    	dlg.setVisible(true);
    }
}
