/*
 * Action that queues a DeferredSecondTask with SwingUtilities.invokeLater, so the editor's
 * showSourceEditor runs later on the event dispatch thread, after already pending events, and not
 * inside this handler.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Aktion: Quellcode-Editor verzögert im Event-Dispatch-Thread anzeigen.
 */
class DeferredSecondAction extends AbstractAction {

    final HtmlEditorPanel editor;

    DeferredSecondAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DeferredSecondTask(this));
    }
}
