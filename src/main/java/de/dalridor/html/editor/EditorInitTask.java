/*
 * Runnable that reformats with argument 0, scrolls to the top, attaches change and undo listeners,
 * and then clears the modified flag. Unlike CaretInitTask, it leaves the caret where it is.
 */
package de.dalridor.html.editor;

import java.awt.Rectangle;

class EditorInitTask implements Runnable {
	
	final HtmlEditorPanel owner;

	EditorInitTask(HtmlEditorPanel owner) {
		this.owner = owner;
	}

	@Override public void run() {
		owner.reformatHtml(0);
		owner.textPane.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
		owner.document.addDocumentListener(new DocumentChangeListener(owner));
		owner.document.addUndoableEditListener(new EditUndoListener(owner));
		owner.modified = false;
	}
}
