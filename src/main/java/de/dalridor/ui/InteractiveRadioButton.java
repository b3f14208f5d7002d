/*
 * Radio button that tells listeners when the user clicks it, as opposed to code calling
 * setSelected. A click runs actionPerformed, which fires an "interactive" change from false to
 * true through this class's own PropertyChangeSupport and then moves focus on. Programmatic
 * selection runs inside the selecting flag, which callers can test with isSelecting.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.FocusManager;
import javax.swing.JRadioButton;

public class InteractiveRadioButton extends JRadioButton implements ActionListener {
	private boolean selecting = false;
	private boolean interactive;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public InteractiveRadioButton() {
		this.addActionListener(this);
	}
	
	@Override
	public void setSelected(boolean b) {
		setSelecting(true);
		super.setSelected(b);
		setSelecting(false);
	}
	
	public boolean isSelecting() {
		return selecting;
	}

	public void setSelecting(boolean changing) {
		this.selecting = changing;
	}
	
	/**
	 * Overloads JRadioButton's ChangeListener method; only listeners added here receive the
	 * "interactive" event.
	 */
	public void addChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removeChangeListener(PropertyChangeListener listener) {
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
			// Resetting at once makes interactive a pulse: it reads true only while listeners run,
			// so the next click again fires a change from false to true.
			setInteractive(false);
		}
	}	

	public void actionPerformed(ActionEvent arg0) {
		setInteractive(true);
		FocusManager.getCurrentManager().focusNextComponent(this);
	}
	
}
