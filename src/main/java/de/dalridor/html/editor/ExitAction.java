/*
 * Action that ends the application: it first asks the editor through confirmSaveChanges and
 * terminates the JVM with status 0 only when that call returns true.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Aktion für Applikation verlassen.
 */
class ExitAction extends AbstractAction {

    final HtmlEditorPanel editor;

    ExitAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!editor.confirmSaveChanges()) return;
        System.exit(0);
    }

}
