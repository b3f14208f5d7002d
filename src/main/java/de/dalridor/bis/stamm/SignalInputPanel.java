/*
 * Provides a two-field form for a signal, a number and a name, laid out with GroupLayout and
 * registered with the InteractivePanel base as the value change listener for both fields. Callers
 * pass a String array to setValues, which fills the fields and keeps that array. getValues later
 * writes the trimmed field texts back into the same array, so setValues must be called first.
 * handleKey and setFieldsEditable set focus and editability for each mode.
 */
package de.dalridor.bis.stamm;

import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class SignalInputPanel extends InteractivePanel {

	private CustomLabel nameLabel;

	private CustomLabel numberLabel;
	private FormattedInputField nameField;
	private FormattedInputField numberField;

	/**
	 * Holds the array last passed to setValues, not a copy; it is null until then, and getValues
	 * writes its indexes 0 and 1.
	 */
	private String[] values;

    /**
     * Constructor.
     */
	public SignalInputPanel() {
		initComponents();
		addFocusListeners();
	}

    /**
     * Initialisierung aller Swing-Komponenten.
     */
	private void initComponents() {

        numberLabel = new CustomLabel();
        numberField = new FormattedInputField();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();

        numberLabel.setText("Signal-Nr.:");

        // The number must be 1 to 6 characters and is required; it stays read-only until
        // setFieldsEditable(true) is called.
        numberField.setColumns(6);
        numberField.setEditable(false);
        numberField.setMaxLength(6);
        numberField.setMinLength(1);
        numberField.setMinimumSize(new Dimension(60, 21));
        numberField.setRequired(true);

        nameLabel.setText("Bezeichnung:");

        // The name must be 1 to 40 characters and is required; the field is shown 30 columns wide.
        nameField.setColumns(30);
        nameField.setMaxLength(40);
        nameField.setMinLength(1);
        nameField.setMinimumSize(new Dimension(200, 21));
        nameField.setRequired(true);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(numberLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(133, 133, 133))
        );

	}

	/**
	 * The panel itself is registered as the value change listener for both fields.
	 */
	void addFocusListeners() {
		numberField.addValueChangeListener(this);
		nameField.addValueChangeListener(this);
	}

	/**
	 * Returns the actual values.
	 * @return a list of field values
	 */
	public String[] getValues() {
		// Overwrites index 0 with the number and index 1 with the name, both trimmed, and returns
		// the stored array itself, so the caller's array from setValues sees the same change. An
		// array shorter than two throws ArrayIndexOutOfBoundsException.
		int index = 0;
		values[index++] = numberField.getText().trim();
		values[index++] = nameField.getText().trim();
		return values;
	}

	/**
	 * Index 0 goes to the number field and index 1 to the name field, so the array must hold at
	 * least two entries.
	 */
	public void setValues(String[] values) {
		int index = 0;
		this.values = values;
		numberField.setText(this.values[index++]);
		nameField.setText(this.values[index]);
	}

	/**
	 * new moves focus to the number field and change to the name field; any other mode leaves
	 * focus where it is.
	 */
	@Override
	public void handleKey(String mode) {
		if (mode.equalsIgnoreCase("new")) {
			numberField.requestFocus();
		} else if (mode.equalsIgnoreCase("change")) {
			nameField.requestFocus();
		}
	}

	/**
	 * Only the number field is switched; the name field stays editable.
	 */
	public void setFieldsEditable(boolean toEdit) {
		numberField.setEditable(toEdit);
	}
}//end SignalInputPanel
