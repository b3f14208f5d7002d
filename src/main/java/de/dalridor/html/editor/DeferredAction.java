/*
 * Action that does not refresh the source editor itself but queues a DeferredActionTask with
 * invokeLater, so the refresh runs on the event dispatch thread after the events already waiting
 * there.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Aktion: Quellcode-Editor verzögert im Event-Dispatch-Thread aktualisieren.
 */
class DeferredAction extends AbstractAction {

    final HtmlEditorPanel editor;

    DeferredAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DeferredActionTask(this));
    }
}
