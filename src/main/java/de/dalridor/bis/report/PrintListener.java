/*
 * Turns a click on the toolbar's print button into the print action, which the toolbar publishes
 * to its property listeners.
 */
package de.dalridor.bis.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintListener implements ActionListener {

    final ReportToolbar owner;

    PrintListener(ReportToolbar parent)
    {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.runAction("print");
    }
}
