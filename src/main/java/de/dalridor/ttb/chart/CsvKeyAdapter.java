package de.dalridor.ttb.chart;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every typed key of the path field to the frame, which reloads the CSV.
 */
class CsvKeyAdapter extends KeyAdapter {

    final QuoteViewerFrame owner;

    CsvKeyAdapter(QuoteViewerFrame f) {
        owner = f;
    }

    @Override
    public void keyTyped(KeyEvent e) {

        owner.pathKeyTyped(e);

    }

}
