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
        this.editor = editor;
        // A Java statement before super() needs a JDK with flexible constructor bodies; older
        // compilers reject it.
        super(text, icon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The label says source toggle, but the action saves the document, with true passed as the
        // flag.
        editor.saveDocument(true);
    }
}
