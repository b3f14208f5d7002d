/*
 * Text area that reports user edits to listeners as an "interactive" property change and keeps
 * programmatic setText calls quiet. Every insert, remove or attribute change in the document
 * raises the event unless the updating flag is set. setText holds that flag while it replaces the
 * text.
 */
package de.dalridor.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class InteractiveTextArea extends JTextArea implements DocumentListener {
	private boolean updating = false;
	private boolean interactive;
	
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public InteractiveTextArea() {
		getDocument().addDocumentListener(this);
	}
	
	@Override
	public void setText(String text) {
		// setText removes the old text and inserts the new, firing document events that would
		// otherwise count as typing. append and direct document edits are not wrapped, so they do
		// count as user edits.
		setUpdating(true);
		super.setText(text);
		setUpdating(false);
	}
	
	public void removeUpdate(DocumentEvent e) {
		if (!isUpdating()) {
			setInteractive(true);
		}
	}

	public void insertUpdate(DocumentEvent e) {
		if (!isUpdating()) {
			setInteractive(true);
		}
	}

	public void changedUpdate(DocumentEvent e) {
		if (!isUpdating()) {
			setInteractive(true);
		}
	}

	public boolean isUpdating() {
		return updating;
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public void addChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removeChangeListener(PropertyChangeListener listener){
		changeSupport.removePropertyChangeListener(listener);
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean dirty) {
		Boolean oldDirty = new Boolean(this.interactive);
		this.interactive = dirty;
		
		if (this.interactive) {
			changeSupport.firePropertyChange("interactive", oldDirty, new Boolean(this.interactive));
			// Reset right after firing, so each edit fires a fresh change from false to true, and
			// interactive reads true only inside listeners.
			setInteractive(false);
		}
	}	
}
