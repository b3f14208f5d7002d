/*
 * Action listener behind a browse button in an input dialog. It opens a file chooser at the folder
 * the panel gives for the action command, and stores the chosen file's folder back for the kinds
 * bild and hyperlink. It then puts the file's URL into the option pane as its initial selection
 * value.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class FileChooserListener implements ActionListener {
	
	final JOptionPane pane;
	final HtmlEditorPanel owner;

	FileChooserListener(HtmlEditorPanel owner, JOptionPane pane) {
		this.owner = owner;
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser fc = new JFileChooser(owner.getUrlForKind(e.getActionCommand()));
		// Cancelling the chooser leaves both the remembered folders and the pane's value
		// unchanged.
		if( fc.showOpenDialog(JOptionPane.getRootFrame()) != JFileChooser.APPROVE_OPTION ) return;
		File file = fc.getSelectedFile();
		String path = file.getParent();
		if( path.length() > 0 ) {
			if( e.getActionCommand().equalsIgnoreCase("bild") ) {
				owner.imageUrl = path;
			} else if( e.getActionCommand().equalsIgnoreCase("hyperlink") ) {
				owner.hyperlinkUrl = path;
			}
		}
		// If the URL conversion fails, the stack trace is printed and the pane keeps its previous
		// value.
		try {
			String url = file.toURI().toURL().toString();
			pane.setInitialSelectionValue(url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
