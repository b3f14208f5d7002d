/*
 * Passes depot combo box item events to DiaryPanel.onDepotChanged, which queues a reload on the
 * event thread.
 */
package de.dalridor.bis.diary;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DepotItemListener implements ItemListener {

    final DiaryPanel panel;

    DepotItemListener(DiaryPanel p) {
        panel = p;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.onDepotChanged(e);
    }
}
