/*
 * Edits one appointment held in a raw HashMap in a Swing dialog. The four-argument constructor
 * keeps references to the caller's value map and result map, builds the widgets, loads every combo
 * box and then copies the map into the widgets through fillFields. Saving writes each widget back
 * into the same map under the same keys and puts Boolean true under "dialogCommand" into the
 * result map. Cancelling puts false there and leaves the value map untouched. Both paths hide and
 * dispose the dialog, so a caller that opened it modally can read both maps once setVisible(true)
 * returns.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.OmUtil;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Dieser Dialog dient der Wartung von Terminen: Erstellen neuer Termine, Bearbeiten.
 * Die Werte des Termins werden aus der übergebenen HashMap gelesen und beim Speichern
 * wieder in sie geschrieben.
 */
public class DlgTermine extends JDialog {
    /**
     * Widgets are created in initComponents. Each edit widget maps to one key of terminValues,
     * which fillFields reads and save writes back under the same key.
     */
    private JButton cancelButton;
    private de.dalridor.bis.combo.IndexedComboBox editRelevanzCombo;
    private de.dalridor.bis.combo.WideComboBox editTerminwertCombo;
    private JButton saveButton;
    private de.dalridor.bis.combo.FiveColumnComboBox reminderUnitsCombo;
    private de.dalridor.bis.combo.FiveColumnComboBox countdownUnitsCombo;
    private JPanel terminPanel;
    private JPanel buttonPanel;
    private JPanel resultPanel;
    private JPanel alarmPanel;
    private de.dalridor.bis.combo.PairComboBox editTermWirkungCombo;
    private de.dalridor.bis.combo.ExtendedComboBox editOrtsCombo;
    private de.dalridor.ui.CheckBox alarmCheckBox;
    private de.dalridor.ui.CheckBox reminderCheckBox;
    private de.dalridor.ui.DatePickerPanel datePicker;
    private de.dalridor.ui.CustomLabel dateLabel;
    private de.dalridor.ui.CustomLabel timeLabel;
    private de.dalridor.ui.CustomLabel relevanceLabel;
    private de.dalridor.ui.CustomLabel descriptionLabel;
    private de.dalridor.ui.CheckBox countdownCheckBox;
    private de.dalridor.ui.CustomLabel beforeEvent2Label;
    private de.dalridor.ui.CustomLabel beforeEvent1Label;
    private de.dalridor.ui.CustomLabel effectLabel;
    private de.dalridor.ui.TimeSpinner timeSpinner;
    private de.dalridor.ui.FormattedInputField editTerminBezeichnung;
    private de.dalridor.ui.FormattedInputField countdownValueField;
    private de.dalridor.ui.FormattedInputField reminderValueField;
    private de.dalridor.ui.CustomLabel editOrtsLabel;
    private de.dalridor.ui.CustomLabel locationLabel;

    /**
     * The caller's appointment map, stored by reference, so save changes the caller's own map in
     * place. The map is raw, so every read in fillFields casts, and a value of another type under
     * a key throws ClassCastException when the dialog opens.
     */
    private HashMap terminValues = null;
    /**
     * Receives only the key "dialogCommand": Boolean true from save and false from onCancel.
     * Closing through the window frame triggers DISPOSE_ON_CLOSE, and no shown code writes the key
     * then, so a caller may find it absent.
     */
    private java.util.HashMap dialogResult = null;

    /**
     * Set only by the four-argument constructor. With the two-argument constructor it stays null.
     */
    private AppConfig2 context;

    /**
     * Builds and centres the empty form only. Both maps stay null, no combo is loaded and
     * fillFields is not called.
     */
    public DlgTermine(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents ends with pack(), so the dialog already has its final size when it is
        // centred.
        initComponents();

        // centering on screen...
        OmUtil.centerOnScreen(this);
    }

    /**
     * The order of steps matters: store the references, create the widgets, load the combos,
     * centre, and finally call fillFields, which needs both the map and the filled combos.
     */
    public DlgTermine(Frame parent, boolean modal,
                      java.util.HashMap values,
                      java.util.HashMap result) {
        super(parent, modal);

        // These are plain assignments, not copies, so the puts in save are visible through the
        // caller's own references.
        terminValues = values;
        dialogResult = result;

        context = AppConfig2.getInstance();

        // Must come before every combo call below, because the combo fields are null until
        // initComponents creates them.
        initComponents();

        // load the combo box with countries...
        editOrtsCombo.load();

        // populate combo box...
        editRelevanzCombo.populate();

        // terminwert
        editTerminwertCombo.populate();

        // wirkung
        editTermWirkungCombo.populate();

        // unit combo boxes
        reminderUnitsCombo.loadItems(true);
        // All combos are filled before fillFields runs, because its selectById calls can only
        // select an entry that is already loaded.
        countdownUnitsCombo.loadItems(true);

        // centering on screen...
        OmUtil.centerOnScreen(this);

        // fill components!
        fillFields();
    }

    /**
     * Füllt die Textfelder u.s.w. mit den Werten aus der HashMap des Termins.
     */
    private void fillFields() {
        // The same TERMIN_TIMESTAMP value feeds both the date picker and the time spinner. Save
        // joins the two widget timestamps again through OmUtil.combineDateTime.
        datePicker.setDate((Timestamp) terminValues.get("TERMIN_TIMESTAMP"));
        timeSpinner.setValue(terminValues.get("TERMIN_TIMESTAMP"));

        // Bezeichnung
        editTerminBezeichnung.setText((String) terminValues.get("TERMIN_BEZEICHNUNG"));

        // land
        editOrtsCombo.selectById((Integer) terminValues.get("TERMIN_KEY_LAND"));

        // relevanz
        editRelevanzCombo.selectById((Integer) terminValues.get("TERMIN_KEY_RELEVANZ"));

        // Terminwert
        editTerminwertCombo.selectById((Integer) terminValues.get("TERMIN_KEY_TERMWERT"));

        // Terminwirkung...
        editTermWirkungCombo.selectById((Integer) terminValues.get("TERMIN_KEY_TERMWIRK"));

        // alarmierung
        alarmCheckBox.setSelected(OmUtil.objectToBoolean((Object) (Integer)terminValues.get("TERMIN_ALARM")));

        // Erinnerung
        reminderCheckBox.setSelected(OmUtil.objectToBoolean((Object) (Integer)terminValues.get("TERMIN_ERINNERUNG")));
        // The reminder amount is shown only when it is an Integer greater than zero. Null
        // (instanceof is false for null), a non-Integer, 0 or a negative value all leave the field
        // empty. Example: 15 appears as 15, while 0 gives an empty field.
        if (terminValues.get("TERMIN_ERINNERUNG_VALUE") instanceof Integer) {
            Integer rVal = (Integer)terminValues.get("TERMIN_ERINNERUNG_VALUE");
            if (rVal.intValue() > 0) {
                reminderValueField.setIntValue(rVal);
            } else {
                reminderValueField.setText(null);
            }
        } else {
            reminderValueField.setText(null);
        }
        // The unit is selected even when the amount was blanked, so the combo keeps the stored
        // unit for the next save.
        reminderUnitsCombo.selectById((Integer)terminValues.get("TERMIN_ERINNERUNG_KEY_EINHEITEN"));

        // Countdown
        countdownCheckBox.setSelected(OmUtil.objectToBoolean((Object)(Integer) terminValues.get("TERMIN_COUNTDOWN")));
        // Same rule as for the reminder: only a positive Integer is displayed, and anything else
        // clears the countdown field.
        if (terminValues.get("TERMIN_COUNTDOWN_VALUE") instanceof Integer) {
            Integer cVal = (Integer) terminValues.get("TERMIN_COUNTDOWN_VALUE");
            if (cVal.intValue() > 0) {
                countdownValueField.setIntValue(cVal);
            } else {
                countdownValueField.setText(null);
            }
        } else {
            countdownValueField.setText(null);
        }
        countdownUnitsCombo.selectById((Integer)terminValues.get("TERMIN_COUNTDOWN_KEY_EINHEITEN"));
    }

    /**
     * Startet den Dialog.
     */
    public static void main(String args[]) {
        // Schedules a ParentFrame instance on the AWT event dispatch thread and returns at once,
        // so the Swing work it does runs on that thread.
        EventQueue.invokeLater( new ParentFrame());
    }

    /**
     * Creates every widget and sets its texts, borders and listeners. It then lays out three
     * titled panels (appointment, alarm, result) plus the button row and ends with pack(), so the
     * window takes its preferred size. It touches neither map, so it can run before they are set.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        terminPanel = new JPanel();
        dateLabel = new de.dalridor.ui.CustomLabel();
        datePicker = new de.dalridor.ui.DatePickerPanel();
        timeLabel = new de.dalridor.ui.CustomLabel();
        timeSpinner = new de.dalridor.ui.TimeSpinner();
        descriptionLabel = new de.dalridor.ui.CustomLabel();
        editTerminBezeichnung = new de.dalridor.ui.FormattedInputField();
        locationLabel = new de.dalridor.ui.CustomLabel();
        editOrtsCombo = new de.dalridor.bis.combo.ExtendedComboBox();
        relevanceLabel = new de.dalridor.ui.CustomLabel();
        editRelevanzCombo = new de.dalridor.bis.combo.IndexedComboBox();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();
        resultPanel = new JPanel();
        editOrtsLabel = new de.dalridor.ui.CustomLabel();
        editTerminwertCombo = new de.dalridor.bis.combo.WideComboBox();
        effectLabel = new de.dalridor.ui.CustomLabel();
        editTermWirkungCombo = new de.dalridor.bis.combo.PairComboBox();
        alarmPanel = new JPanel();
        alarmCheckBox = new de.dalridor.ui.CheckBox();
        reminderCheckBox = new de.dalridor.ui.CheckBox();
        countdownCheckBox = new de.dalridor.ui.CheckBox();
        reminderValueField = new de.dalridor.ui.FormattedInputField();
        reminderUnitsCombo = new de.dalridor.bis.combo.FiveColumnComboBox();
        beforeEvent1Label = new de.dalridor.ui.CustomLabel();
        countdownValueField = new de.dalridor.ui.FormattedInputField();
        countdownUnitsCombo = new de.dalridor.bis.combo.FiveColumnComboBox();
        beforeEvent2Label = new de.dalridor.ui.CustomLabel();

        // Closing through the window frame disposes the dialog without calling save or onCancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Termin bearbeiten");
        terminPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Termin"));
        dateLabel.setText("Datum");

        timeLabel.setText("Zeit");

        descriptionLabel.setText("Beschreibung");

        editTerminBezeichnung.setMaxLength(255);

        locationLabel.setText("Land");

        relevanceLabel.setText("Relevanz");

        // Two columns: labels on the left, inputs on the right. The date row holds the date
        // picker, an 18-pixel gap, the time label and the time spinner. The description field
        // prefers 314 pixels and may stretch wider.
        GroupLayout terminPanelLayout = new GroupLayout(terminPanel);
        terminPanel.setLayout(terminPanelLayout);

        terminPanelLayout.setHorizontalGroup(
            terminPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(terminPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(relevanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(terminPanelLayout.createSequentialGroup()
                        .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(locationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(editTerminBezeichnung, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, terminPanelLayout.createSequentialGroup()
                                .addComponent(datePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(timeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(timeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.LEADING, terminPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(editOrtsCombo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(editRelevanzCombo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)))))
                .addContainerGap())
        );

        // Four rows: date and time, description, land, relevance. Rows with a picker or combo are
        // centred, and text rows share a baseline.
        terminPanelLayout.setVerticalGroup(
            terminPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(terminPanelLayout.createSequentialGroup()
                .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editTerminBezeichnung, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(editOrtsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(terminPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(relevanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editRelevanzCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        saveButton.setText("Speichern");
        // The listener receives this dialog so it can call back into it when the button is
        // pressed.
        saveButton.addActionListener(new RefreshActionListener(this));

        // Save and Cancel sit side by side in buttonPanel, which uses JPanel's default FlowLayout.
        buttonPanel.add(saveButton);

        cancelButton.setText("Abbrechen");
        // Cancel is handled by a separate listener class that is also handed this dialog.
        cancelButton.addActionListener(new de.dalridor.bis.tools.DialogActionListenerOne(this));

        buttonPanel.add(cancelButton);

        resultPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Ergebnis und Auswirkung"));
        // editOrtsLabel carries the text Ergebnis and labels editTerminwertCombo, whose id save
        // stores under TERMIN_KEY_TERMWERT. The land combo is labelled by locationLabel.
        editOrtsLabel.setText("Ergebnis");

        effectLabel.setText("Wirkung");

        GroupLayout resultPanelLayout = new GroupLayout(resultPanel);
        resultPanel.setLayout(resultPanelLayout);

        // The combo column is a non-resizable parallel group, so both combos share one width. A
        // trailing gap that prefers 149 pixels, and may grow, takes up extra width.
        resultPanelLayout.setHorizontalGroup(
            resultPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(resultPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(resultPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(effectLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editOrtsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(resultPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(editTerminwertCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(editTermWirkungCombo, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                .addContainerGap(149, Short.MAX_VALUE))
        );

        resultPanelLayout.setVerticalGroup(
            resultPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(resultPanelLayout.createSequentialGroup()
                .addGroup(resultPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(editOrtsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editTerminwertCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(resultPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(effectLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editTermWirkungCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        alarmPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Alarm"));
        alarmCheckBox.setText("Alarmierung bei Ereignis");
        alarmCheckBox.setToolTipText("Alarmierung bei Ereignis (ja/nein)");
        // The alarm and reminder check boxes each get a listener built with this dialog. The
        // countdown check box gets none here.
        alarmCheckBox.addActionListener(new de.dalridor.bis.tools.DialogActionListenerTwo(this));

        reminderCheckBox.setText("Erinnerung");
        reminderCheckBox.setToolTipText("Erinnerung");
        reminderCheckBox.addActionListener(new de.dalridor.bis.tools.DialogActionListenerThree(this));

        countdownCheckBox.setText("Countdown");
        countdownCheckBox.setToolTipText("Countdown");
        reminderValueField.setHorizontalAlignment(SwingConstants.RIGHT);
        beforeEvent1Label.setText("vorher");

        countdownValueField.setHorizontalAlignment(SwingConstants.RIGHT);
        beforeEvent2Label.setText("vorher");

        GroupLayout alarmPanelLayout = new GroupLayout(alarmPanel);
        alarmPanel.setLayout(alarmPanelLayout);

        // The reminder and countdown rows each read: check box, amount, unit combo, then the label
        // vorher. The reminder amount is fixed at 56 pixels. The countdown amount has zero minimum
        // and preferred width, so its width comes from the shared non-resizable group and both
        // rows line up.
        alarmPanelLayout.setHorizontalGroup(
            alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(alarmPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(alarmCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(alarmPanelLayout.createSequentialGroup()
                        .addGroup(alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, alarmPanelLayout.createSequentialGroup()
                                .addComponent(countdownCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(countdownValueField, 0, 0, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, alarmPanelLayout.createSequentialGroup()
                                .addComponent(reminderCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(6, 6, 6)
                                .addComponent(reminderValueField, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(countdownUnitsCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(reminderUnitsCombo, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(beforeEvent2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(beforeEvent1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                )
                .addContainerGap(112, Short.MAX_VALUE))
        );

        // Rows from top to bottom: alarm check box, reminder row, countdown row, each centred
        // vertically.
        alarmPanelLayout.setVerticalGroup(
            alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(alarmPanelLayout.createSequentialGroup()
                .addComponent(alarmCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(reminderCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(reminderValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(reminderUnitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(beforeEvent1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(alarmPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(countdownCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countdownValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countdownUnitsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(beforeEvent2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        // The four panels span the full width. They stack as appointment, alarm, result and
        // buttons, with a fixed 1-pixel gap before the result panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(alarmPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(terminPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
            .addComponent(resultPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Only this vertical sequence fixes the visual stacking. Horizontally the panels are
        // merely parallel, so their order there has no effect.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(terminPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(alarmPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(resultPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
        );

        // Sizes the window to the layouts' preferred sizes. Nothing is shown yet; the caller
        // decides when to call setVisible.
        pack();
    }//GEN-END:initComponents

    /**
     * Reads every widget and writes it back under the key fillFields read it from, so an unchanged
     * dialog round-trips the map. The map is complete before the flag is set and before the dialog
     * is hidden, which is the moment a modal setVisible(true) in the caller returns.
     */
    private void save(ActionEvent evt){
        // Daten aktualisieren...
        terminValues.put("TERMIN_TIMESTAMP", OmUtil.combineDateTime(datePicker.getTimestamp(), timeSpinner.getTimestamp()));
        // The description is stored exactly as the field returns it, including empty text.
        terminValues.put("TERMIN_BEZEICHNUNG", editTerminBezeichnung.getText());

        // Land
        terminValues.put("TERMIN_KEY_LAND", editOrtsCombo.getSelectedId());

        // relevanz
        terminValues.put("TERMIN_KEY_RELEVANZ", editRelevanzCombo.getSelectedId());

        // Ergebnis
        terminValues.put("TERMIN_KEY_TERMWERT", editTerminwertCombo.getSelectedId());

        // Auswirkung
        terminValues.put("TERMIN_KEY_TERMWIRK", editTermWirkungCombo.getSelectedId());

        // -- alarm-option --//

        // alarmierung
        terminValues.put("TERMIN_ALARM", toInteger(alarmCheckBox.isSelected()));

        // Erinnerung
        terminValues.put("TERMIN_ERINNERUNG", toInteger(reminderCheckBox.isSelected()));
        // The amount and unit are stored whatever the check box state, so switching a reminder off
        // keeps its amount and unit in the map.
        terminValues.put("TERMIN_ERINNERUNG_VALUE", new Integer(reminderValueField.getIntValue2()));
        terminValues.put("TERMIN_ERINNERUNG_KEY_EINHEITEN", reminderUnitsCombo.getSelectedId());

        // Countdown
        terminValues.put("TERMIN_COUNTDOWN", toInteger(countdownCheckBox.isSelected()));
        // As with the reminder, the countdown amount and unit are saved even when the countdown is
        // off.
        terminValues.put("TERMIN_COUNTDOWN_VALUE", new Integer(countdownValueField.getIntValue2()));
        terminValues.put("TERMIN_COUNTDOWN_KEY_EINHEITEN", countdownUnitsCombo.getSelectedId());

        // Speichern
        dialogResult.put("dialogCommand", new Boolean(true));

        // Hiding first releases a caller blocked in a modal setVisible(true). Dispose then frees
        // the window's native resources.
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Wandelt den Wahrheitswert des Parameters in ein Integer um. Ist der Parameter <i>true</i>, dann wird der Wert 1 zurück gegeben, bei <i>false</i> 0.
     * @param value <i>boolean</i>
     * @return <b>0</b> - Wahrheitswert ist <b>false</b>, <b>1</b> - Wahrheitswert ist <b>true</b>
     */
    private Integer toInteger(boolean value) {
        // Flags are stored as Integer 1 or 0 because fillFields reads these keys with an Integer
        // cast, and a Boolean would throw there. Example: a ticked alarm box stores 1 under
        // TERMIN_ALARM, an unticked one stores 0.
        Integer result = null;
        if (value) {
            result = new Integer(1);
        } else {
            result = new Integer(0);
        }
        // Always returns a newly created, non-null Integer.
        return result;
    }

    /**
     * Cancel the dialog without saving any changed data...
     * @param evt <i>ActionEvent</i>
     */
    final void onCancel(ActionEvent evt){
        // no save...
        dialogResult.put("dialogCommand", new Boolean(false));

        // Leaves terminValues as it was. Only the false flag tells the caller that nothing was
        // saved.
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Called when the alarm check box is clicked; does nothing.
     * @param evt <i>ActionEvent</i>
     */
    final void onAlarmChanged(ActionEvent evt){
    }

    /**
     * Called when the reminder check box is clicked; does nothing.
     * @param evt <i>ActionEvent</i>
     */
    final void onReminderChanged(ActionEvent evt){
    }

    // lets the save listener reach the private save method
    static void access$000(DlgTermine termine, ActionEvent event) {
        // Forwards to save, which does all the writing and closing.
        termine.save(event);
    }
}
