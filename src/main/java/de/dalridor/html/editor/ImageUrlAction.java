/*
 * Action that prompts for an image location with the kind "bild" and inserts an image from the URL
 * built from the answer.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ImageUrlAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	ImageUrlAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        String url = owner.promptForInput("Bitte Bildpfad eingeben:", null, "bild");
        // A null answer ends the action with nothing inserted.
        if( url == null ) return;
        try {
        	// Text without a URL scheme, such as a bare file path, throws MalformedURLException.
        	// That failure is only logged, and nothing is inserted.
        	owner.insertImage(new URL(url));
        } catch (MalformedURLException ex) {
            Logger.getLogger(HtmlEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
	}

}
