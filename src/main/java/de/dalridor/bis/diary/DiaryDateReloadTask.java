/*
 * This is the Runnable queued by DiaryDateChangeListener; it reloads the panel that the listener
 * belongs to.
 */
package de.dalridor.bis.diary;

class DiaryDateReloadTask implements Runnable {

    final DiaryDateChangeListener listener;

    DiaryDateReloadTask(DiaryDateChangeListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.panel.reload();
    }

}
