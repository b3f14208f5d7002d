/*
 * Undoable-edit listener that adds each edit from the document to the panel's undoManager and
 * refreshes the undo and redo state after each one.
 */
package de.dalridor.html.editor;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class EditUndoListener implements UndoableEditListener {
	
	final HtmlEditorPanel owner;
	/**
	 * Construction has side effects on the panel. It calls die on undoManager and then
	 * updateUndoRedo, before any edit arrives.
	 */
	public EditUndoListener(HtmlEditorPanel owner) {
		this.owner = owner;
		owner.undoManager.die();
		owner.updateUndoRedo();
	}

	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		e.getEdit();
		owner.undoManager.addEdit(e.getEdit());
		owner.updateUndoRedo();
	}
}
