/*
 * Action that redoes the last undone edit through the editor's undoManager; a CannotRedoException
 * is only logged, and updateUndoRedo runs afterwards whether or not the redo succeeded.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.undo.CannotRedoException;

/**
 * Undo Manager nutzbar machen.
 */
class RedoAction extends AbstractAction {

    final HtmlEditorPanel editor;

    RedoAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            editor.undoManager.redo();
        } catch (CannotRedoException ex) {
            Logger.getLogger(HtmlEditorPanel.class.getName()).log(Level.SEVERE, "Redo fehlgeschlagen: ", ex);
        }
        editor.updateUndoRedo();
    }
}
