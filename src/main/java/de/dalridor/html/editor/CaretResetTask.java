/*
 * Runnable that ends a load. It reformats with argument 0, scrolls to the top, attaches change and
 * undo listeners, clears the modified flag and switches loading off.
 */
package de.dalridor.html.editor;

import java.awt.Rectangle;

class CaretResetTask implements Runnable {
	
	final HtmlEditorPanel owner;

	CaretResetTask(HtmlEditorPanel owner) {
		this.owner = owner;
	}

	@Override public void run() {
		// The offset is clamped by the length. For an empty document getLength() is 0, so the
		// caret goes to 0 instead of to an invalid offset 1.
		owner.textPane.setCaretPosition(Math.min(1, owner.textPane.getDocument().getLength()));
		owner.reformatHtml(0);
		owner.textPane.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
		owner.document.addDocumentListener(new DocumentChangeListener(owner));
		owner.document.addUndoableEditListener(new EditUndoListener(owner));
		owner.modified = false;
		owner.setLoading(false);
	}
}
