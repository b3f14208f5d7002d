/*
 * This is the Runnable that DiaryPanel.onDepotChanged queues to reload the panel later on the
 * event thread.
 */
package de.dalridor.bis.diary;

class DiaryRefreshTask implements Runnable {

    final DiaryPanel panel;

    DiaryRefreshTask(DiaryPanel p) {
        panel = p;
    }

    @Override
    public void run() {
        panel.reload();
    }
}
