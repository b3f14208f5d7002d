/*
 * Forwards every caret move of the component it is registered on to the editor's reformatHtml,
 * passing the new caret offset (the dot).
 */
package de.dalridor.html.editor;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * CaretListener: meldet Caret-Änderungen an den Editor.
 */
class CaretSyncListener implements CaretListener {

    final HtmlEditorPanel editor;

    CaretSyncListener(HtmlEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        editor.reformatHtml(e.getDot());
    }
}
