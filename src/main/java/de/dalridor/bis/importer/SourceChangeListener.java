/*
 * Forwards combo item events to ImportPanel.onSourceChanged, which queues the source preset; each
 * change produces a deselect event and a select event.
 */
package de.dalridor.bis.importer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SourceChangeListener implements ItemListener {

    final ImportPanel importPanel;

    SourceChangeListener(ImportPanel dialog) {
        importPanel = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        importPanel.onSourceChanged(evt);
    }
}
