/*
 * Runnable that finishes setting up the panel. It puts the caret at offset 1, reformats with
 * argument 1, scrolls to the top, attaches change and undo listeners, and then clears the modified
 * flag.
 */
package de.dalridor.html.editor;

import java.awt.Rectangle;

class CaretInitTask implements Runnable {
	
	final HtmlEditorPanel owner;
	
	CaretInitTask(HtmlEditorPanel owner) {
		this.owner = owner;
	}

	@Override public void run() {
		owner.textPane.setCaretPosition(1);
		owner.reformatHtml(1);
		owner.textPane.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
		owner.document.addDocumentListener(new DocumentChangeListener(owner));
		owner.document.addUndoableEditListener(new EditUndoListener(owner));
		// This is cleared after both listeners are attached, so the freshly set-up document starts
		// out unmodified.
		owner.modified = false;
	}
}
