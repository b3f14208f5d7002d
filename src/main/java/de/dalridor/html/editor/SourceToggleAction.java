/*
 * Action whose only effect is saving the document by calling saveDocument(true) on the editor.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Aktion: Dokument speichern.
 */
class SourceToggleAction extends AbstractAction {

    final HtmlEditorPanel editor;

    SourceToggleAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.saveDocument(true);
    }
}
