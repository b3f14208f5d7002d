/*
 * Action that turns the selected text into a link: with a non-empty selection it asks for a URL
 * through the editor's promptForInput and hands the parsed URL to applyHyperlink, otherwise it
 * shows an error dialog.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * URL-Eingabe.
 */
class HyperlinkAction extends AbstractAction {

    final HtmlEditorPanel editor;

    HyperlinkAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // check selection first
        if (editor.textPane.getSelectionStart() != editor.textPane.getSelectionEnd()) {
            // Abfrage Linktxt UND Cursor muss gesetzt sein ("Text markieren")
            try {
                String url = editor.promptForInput("Bitte URL eingeben:", null, "hyperlink");
                // A null answer leaves the document unchanged.
                if (url != null) {
                    editor.applyHyperlink(new URL(url));
                }
            } catch (MalformedURLException ex) {
                // Input that new URL cannot parse, such as text without a protocol, is only logged
                // and no link is applied.
                Logger.getLogger(HtmlEditorPanel.class.getName()).log(Level.SEVERE, "MalformedURLException", ex);
            }
        } else {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "Kein Text ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
