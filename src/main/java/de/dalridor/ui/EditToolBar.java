/*
 * Navigation panel whose toolbar holds two buttons that change meaning with the editing state.
 * While idle they read Bearbeiten and Löschen; while editing they read Speichern and Abbrechen.
 * Their listeners always send "change" or "delete" to dispatchAction, so the two modes differ only
 * in labels, tips and mnemonics.
 */
package de.dalridor.ui;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class EditToolBar extends RecordNavigationPanel {

	@Override
	public void addButtons(JToolBar bar) {
		editButton = new JButton("Bearbeiten");
		editButton.setToolTipText("ausgew\u00e4hlten Datensatz bearbeiten");
		editButton.setMnemonic('B');
		editButton.addActionListener(new ToolBarChangeListener(this));
		// Key events on the buttons go to this panel's own KeyListener code.
		editButton.addKeyListener(this);
		bar.add(editButton);

		deleteButton = new JButton("L\u00f6schen");
		deleteButton.setToolTipText("ausgew\u00e4hlten Datensatz l\u00f6schen");
		// setMnemonic(char) upper-cases letters, so 's' here and 'S' on Speichern both mean Alt+S;
		// the two labels are never shown at the same time.
		deleteButton.setMnemonic('s');
		deleteButton.addActionListener(new ToolBarDeleteListener(this));
		deleteButton.addKeyListener(this);
		// Delete is shown while idle and turns into the cancel button when editing starts.
		deleteButton.setVisible(true);
		bar.add(deleteButton);
	}
	@Override
	public void setEditing(boolean en) {
		this.editing = en;
		editButton.setEnabled(true);
		deleteButton.setEnabled(true);
		if (this.editing) {
			editButton.setText("Speichern");
			editButton.setToolTipText("Aktuelle Eingaben speichern");
			editButton.setMnemonic('S');
			deleteButton.setText("Abbrechen");
			deleteButton.setToolTipText("Aktuellen Vorgang/Bearbeitung abbrechen");
			deleteButton.setMnemonic('A');
			deleteButton.setVisible(true);
		} else {
			editButton.setText("Bearbeiten");
			editButton.setToolTipText("ausgew\u00e4hlten Datensatz bearbeiten");
			editButton.setMnemonic('B');
			deleteButton.setText("L\u00f6schen");
			deleteButton.setToolTipText("ausgew\u00e4hlten Datensatz l\u00f6schen");
			deleteButton.setMnemonic('s');
			deleteButton.setVisible(true);
		}
	}
	
	@Override
	public void updateButtonStates() {
		// While editing, the enabled states that setEditing left are kept unchanged.
		if (!isEditing()) {
			editButton.setEnabled(true);
			deleteButton.setEnabled(true);
		}
	}
}
