/*
 * Prints a text pane's content through one PrinterJob kept for the object's life. refresh lets the
 * user pick a page format in the page dialog, and show hands the pane's printable and that format
 * to the job, then prints if the print dialog is confirmed. A print failure is logged and shown as
 * a warning dialog over the pane.
 */
package de.dalridor.html.editor.source;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;

/**
 * Druckt den Inhalt eines Textpanes ("Drucken") mit den zuvor gewählten Druckereinstellungen.
 */
public class SourceEditor {

    private final JTextPane textPane;
    private final PrinterJob printerJob = PrinterJob.getPrinterJob();
    /**
     * Starts as the job's default page. Each refresh replaces it, so show uses the format chosen
     * last.
     */
    private PageFormat pageFormat = printerJob.defaultPage();

    public SourceEditor(JTextPane textPane) {
        this.textPane = textPane;
    }

    /**
     * Zeigt den Druckdialog und druckt den Textpane-Inhalt.
     */
    public void show() {
        // Null header and footer formats print the pages without a header or footer.
        printerJob.setPrintable(textPane.getPrintable(null, null), pageFormat);
        // Nothing is printed when the user cancels the dialog.
        if (printerJob.printDialog()) {
            try {
                printerJob.print();
            } catch (PrinterException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(textPane, "Fehler beim Drucken: " + e.getMessage(), "HTML-Editor",
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Druckereinstellungen: Seitenformat wählen.
     */
    public void refresh() {
        pageFormat = printerJob.pageDialog(pageFormat);
    }
}
