/*
 * Forwards a button action, with the event unchanged, to the frame's browse method, which opens
 * the CSV file chooser.
 */
package de.dalridor.ttb.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CsvBrowseListener implements ActionListener {

    final QuoteViewerFrame owner;

    CsvBrowseListener(QuoteViewerFrame f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        owner.browse(e);

    }

}
