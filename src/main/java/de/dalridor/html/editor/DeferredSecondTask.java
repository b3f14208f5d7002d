/*
 * Runnable queued by DeferredSecondAction; when run it calls showSourceEditor on the editor held
 * by that action.
 */
package de.dalridor.html.editor;

/**
 * Zeigt den Quellcode-Editor an.
 */
class DeferredSecondTask implements Runnable {

    final DeferredSecondAction action;

    DeferredSecondTask(DeferredSecondAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.editor.showSourceEditor();
    }
}
