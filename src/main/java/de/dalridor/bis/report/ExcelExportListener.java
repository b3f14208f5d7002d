/*
 * Turns a click on the toolbar's Excel export button into the dataExcelExport action, which the
 * toolbar publishes to its property listeners.
 */
package de.dalridor.bis.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcelExportListener implements ActionListener {

    final ReportToolbar owner;

    ExcelExportListener(ReportToolbar parent)
    {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.runAction("dataExcelExport");
    }
}
