/*
 * Turns a click on the toolbar's HTML export button into the dataHtmlExport action, which the
 * toolbar publishes to its property listeners.
 */
package de.dalridor.bis.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HtmlExportListener implements ActionListener {

    final ReportToolbar owner;

    HtmlExportListener(ReportToolbar parent)
    {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.runAction("dataHtmlExport");
    }
}
