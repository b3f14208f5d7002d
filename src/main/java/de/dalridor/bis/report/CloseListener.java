/*
 * Turns a click on the toolbar's close button into the dataClose action, which the toolbar
 * publishes to its property listeners.
 */
package de.dalridor.bis.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {

    final ReportToolbar owner;

    CloseListener(ReportToolbar parent)
    {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.runAction("dataClose");
    }
}
