/*
 * Turns a click on the toolbar's preview button into the preview action, which the toolbar
 * publishes to its property listeners.
 */
package de.dalridor.bis.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewListener implements ActionListener {

    final ReportToolbar owner;

    PreviewListener(ReportToolbar parent)
    {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.runAction("preview");
    }
}
