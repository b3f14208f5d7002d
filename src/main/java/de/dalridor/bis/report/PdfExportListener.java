/*
 * Turns a click on the toolbar's PDF export button into the dataPdfExport action, which the
 * toolbar publishes to its property listeners.
 */
package de.dalridor.bis.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfExportListener implements ActionListener {

    final ReportToolbar owner;

    PdfExportListener(ReportToolbar parent)
    {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.runAction("dataPdfExport");
    }
}
