package de.dalridor.ttb.chart;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every released key of the path field to the frame, which reloads the CSV; the typed
 * character is in the field by then.
 */
class CsvKeyAdapter extends KeyAdapter {

    final QuoteViewerFrame owner;

    CsvKeyAdapter(QuoteViewerFrame f) {
        owner = f;
    }

    @Override
    public void keyReleased(KeyEvent e) {

        owner.pathKeyTyped(e);

    }

}
