/*
 * A combo box that tells user selections apart from programmatic ones. Each action event becomes
 * an "interactive" property change for registered listeners unless the adjusting flag is set.
 * Enter moves focus to the next component. The shown subclasses fill the model with Vector rows,
 * set columnCount, and wrap their own selection changes in setAdjusting, so only user actions
 * notify.
 */
package de.dalridor.bis.combo;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComboBox;
import javax.swing.KeyStroke;

import de.dalridor.bis.query.SqlQuery;

public class KeyedComboBox2 extends JComboBox implements ActionListener {

	private SqlQuery dataSource = null;  // data source
	private boolean adjusting = false;  // flag to avoid change events
	private boolean interactive = false;  // interactive selection flag
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport (this);  // notifies listeners of interactive selections
	
	/**
	 * Rows whose size differs from this are treated as placeholders by the shown subclasses,
	 * renderers and key listener. The value stays 0 until a subclass sets it.
	 */
	protected int columnCount = 0;   // number of columns per row
	protected int idColumn = 0;      // column index for id (0)
	protected int labelColumn = 1;   // column index matched against typed keys
	

	public KeyedComboBox2 () {
		super ();
		// Enter triggers actionPerformed with the command "return-action", which moves focus on.
		registerKeyboardAction (this, "return-action", KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0), WHEN_FOCUSED);
		addActionListener(this);   // only notify on user interaction
		addKeyListener (new KeyTypeListener (this));
	}

	/**
	 * Unlike the no-argument constructor, this one adds no KeyTypeListener, so typed letters do
	 * not jump to rows.
	 */
	public KeyedComboBox2 (Object[] items) {
		super (items);
		registerKeyboardAction (this, "return-action", KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0), WHEN_FOCUSED);
		addActionListener (this);  // only notify on user interaction
	}
	
	public void selectById (Integer id) {
		return;  // default does nothing
	}
	
	/**
	 * Sets the selection with adjusting on, so the action event JComboBox fires for it produces no
	 * interactive notification.
	 */
	public void setItemSilently (Object item) {
		setAdjusting (true);
		super.setSelectedItem (item);
		setAdjusting (false);
	}
	
	public SqlQuery getDataSource () {
		return dataSource;
	}

	public void setDataSource (SqlQuery dataSource) {
		this.dataSource = dataSource;
	}
	
	public boolean isAdjusting() {
		return this.adjusting;
	}

	public void setAdjusting(boolean adjusting) {
		this.adjusting = adjusting;
	}

	public void addChangeListener (PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
	
	public void addValueChangeListener (PropertyChangeListener listener) {
		addChangeListener(listener);
	}

	public void removeChangeListener (PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	
	public boolean isInteractive() {
		return interactive;
	}

	/**
	 * Setting true fires "interactive" from the old value to true. It then resets the flag to
	 * false without firing, so each call is a one-shot pulse and isInteractive reads false
	 * afterwards. PropertyChangeSupport skips events whose old and new values are equal and
	 * non-null, so nothing fires if the flag was already true.
	 */
	public void setInteractive(boolean interactive) {
		boolean oldVal;
		
		oldVal = this.interactive;
		this.interactive = interactive;
		if (interactive) {
			changeSupport.firePropertyChange("interactive", new Boolean(oldVal), new Boolean(interactive));
			setInteractive(false);
		}
	}

	@Override
	public void actionPerformed (ActionEvent event) {
		// Any action event counts as user interaction unless adjusting is set, whether it comes
		// from a selection change or from Enter.
		if (!adjusting)
			setInteractive (true);
		if (event.getActionCommand().equals("return-action")) {
			new DefaultKeyboardFocusManager();
			DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
			return;
		}
	}
}
