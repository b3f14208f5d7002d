/*
 * Menu or toolbar action that copies the current selection of the editor's text pane; text and
 * icon are handed to AbstractAction for display.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 *
 * Kopieren: CopyAction.
 */
class CopyAction extends AbstractAction {

    final HtmlEditorPanel editor;

    CopyAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.textPane.copy();
    }
}
