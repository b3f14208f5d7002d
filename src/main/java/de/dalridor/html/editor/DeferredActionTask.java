/*
 * Runnable queued by DeferredAction; when run it calls refreshSourceEditor on the editor held by
 * that action.
 */
package de.dalridor.html.editor;

/**
 * Aktualisiert den Quellcode-Editor.
 */
class DeferredActionTask implements Runnable {

    final DeferredAction action;

    DeferredActionTask(DeferredAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.editor.refreshSourceEditor();
    }
}
