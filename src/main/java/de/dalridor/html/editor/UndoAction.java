/*
 * Action that undoes the last edit through the editor's undoManager; a CannotUndoException is only
 * logged, and updateUndoRedo runs afterwards whether or not the undo succeeded.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.undo.CannotUndoException;

/**
 * Undo Manager nutzbar machen.
 */
class UndoAction extends AbstractAction {

    final HtmlEditorPanel editor;

    UndoAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            editor.undoManager.undo();
        } catch (CannotUndoException ex) {
            Logger.getLogger(HtmlEditorPanel.class.getName()).log(Level.SEVERE, "Undo fehlgeschlagen: ", ex);
        }
        editor.updateUndoRedo();
    }
}
