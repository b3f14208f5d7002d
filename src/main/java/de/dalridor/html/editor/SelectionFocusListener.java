/*
 * Keeps the text pane's selection across focus changes: focusLost stores its bounds in the
 * editor's lastSelectionStart and lastSelectionEnd, and focusGained selects that range again.
 */
package de.dalridor.html.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Text-Selection bei Fokuswechsel.
 *
 * <p>Text-Selection wird bei Focuslost und Wiedereinstieg übernommen.</p>
 */
class SelectionFocusListener implements FocusListener {

    final HtmlEditorPanel editor;

    SelectionFocusListener(HtmlEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Selektion bei focusGained wiederherstellen.
        int maxEnd = editor.textPane.getDocument().getLength();
        // Both bounds must be non-negative and below the document length, so a range ending at the
        // very end is not restored.
        if (editor.lastSelectionStart >= 0 && editor.lastSelectionEnd >= 0
                && editor.lastSelectionStart < maxEnd && editor.lastSelectionEnd < maxEnd) {
            // With the caret at the start, mark goes to the end and the caret back, e.g. 5..9
            // gives mark 9, caret 5.
            if (editor.textPane.getCaretPosition() == editor.lastSelectionStart) {
                editor.textPane.setCaretPosition(editor.lastSelectionEnd);
                editor.textPane.moveCaretPosition(editor.lastSelectionStart);
            } else {
                editor.textPane.select(editor.lastSelectionStart, editor.lastSelectionEnd);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        editor.lastSelectionStart = editor.textPane.getSelectionStart();
        editor.lastSelectionEnd = editor.textPane.getSelectionEnd();
    }
}
