/*
 * Edits timer and tone settings kept in static fields of AppConfig: interval, pause, whether tones
 * are on, and two tone frequencies. The constructor builds the widgets, and loadSettings then
 * copies the current AppConfig values into them. saveSettings writes the widgets back into the
 * same static fields and hides the dialog. Because the values live in static fields, any code
 * reading AppConfig afterwards sees the new values; nothing here writes them anywhere else.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.branding.Branding;
import de.dalridor.omUtil.OmUtil;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * The dialog is always modal, because initComponents calls setModal(true) after the superclass
 * constructor has applied the modal argument.
 */
public class FrmBreathCfg extends JDialog {

    private JButton closeButton;
    private de.dalridor.ui.CheckBox beepCheckBox;
    private de.dalridor.ui.CustomLabel intervalLabel;
    private de.dalridor.ui.CustomLabel pauseLabel;
    private de.dalridor.ui.CustomLabel intervalUnitLabel;
    private de.dalridor.ui.CustomLabel pauseUnitLabel;
    private de.dalridor.ui.CustomLabel freq1UnitLabel;
    private de.dalridor.ui.CustomLabel freq2UnitLabel;
    private de.dalridor.ui.CustomLabel freq1Label;
    private de.dalridor.ui.CustomLabel freq2Label;
    /**
     * These fields hold decimal frequencies shown next to Hz labels. Their default texts, written
     * with a comma as decimal separator, are replaced by loadSettings.
     */
    private de.dalridor.ui.FormattedInputField freq1Field;
    private de.dalridor.ui.FormattedInputField freq2Field;
    private JPanel buttonPanel;
    /**
     * The spinners receive integer SpinnerNumberModels in loadSettings, which is why saveSettings
     * can cast their values to Integer.
     */
    private de.dalridor.ui.InteractiveSpinner intervalSpinner;
    private de.dalridor.ui.InteractiveSpinner pauseSpinner;

    /**
     * CTOR
     *
     * @param parent
     * <i>Frame</i>
     * @param modal <i>boolean</i>
     */
    public FrmBreathCfg(Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before loadSettings, which replaces the spinner models and fills fields that
        // exist only after initComponents.
        initComponents();
        // Also centres the dialog, using the size already fixed by pack() in initComponents.
        loadSettings();
    }

    /**
     * Load and put settings to UI elements of dialog.
     */
    private void loadSettings() {

        // icon image
        setIconImage(Branding.getInstance().getIconImage());

        // center on screen...
        OmUtil.centerOnScreen(this);

        // Spinner-Bereich
        intervalSpinner.setModel(new SpinnerNumberModel(1, 1, 60, 1));
        // Interval ranges from 1 to 60 and pause from 0 to 60, both in steps of 1. The models are
        // installed before the values are set; installing a model afterwards would replace the
        // stored value with the model's start value (1 or 0).
        pauseSpinner.setModel(new SpinnerNumberModel(0, 0, 60, 1));
        // Example: with AppConfig.timerInterval at 5, the interval spinner shows 5. The value is
        // boxed as an Integer to match the integer model.
        intervalSpinner.setValue(new Integer(AppConfig.timerInterval));
        pauseSpinner.setValue(new Integer(AppConfig.timerPause));

        // Toene
        beepCheckBox.setSelected(AppConfig.tonesEnabled);

        // Frequency 1
        freq1Field.setDoubleValue(Double.valueOf(AppConfig.tone1Frequency));

        // Frequency 2
        freq2Field.setDoubleValue(Double.valueOf(AppConfig.tone2Frequency));
    }

    /**
     * Creates the widgets and sets labels, default texts and the close button's listener. It lays
     * everything out in one GroupLayout on the content pane and ends with pack().
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        intervalLabel = new de.dalridor.ui.CustomLabel();
        intervalSpinner = new de.dalridor.ui.InteractiveSpinner();
        pauseLabel = new de.dalridor.ui.CustomLabel();
        pauseSpinner = new de.dalridor.ui.InteractiveSpinner();
        intervalUnitLabel = new de.dalridor.ui.CustomLabel();
        pauseUnitLabel = new de.dalridor.ui.CustomLabel();
        beepCheckBox = new de.dalridor.ui.CheckBox();
        freq1Field = new de.dalridor.ui.FormattedInputField();
        freq1Label = new de.dalridor.ui.CustomLabel();
        freq2Label = new de.dalridor.ui.CustomLabel();
        freq2Field = new de.dalridor.ui.FormattedInputField();
        freq1UnitLabel = new de.dalridor.ui.CustomLabel();
        freq2UnitLabel = new de.dalridor.ui.CustomLabel();
        buttonPanel = new JPanel();
        closeButton = new JButton();

        // Closing through the window frame disposes the dialog without calling saveSettings, so
        // edits made in the widgets are not written to AppConfig.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Einstellungen");
        setModal(true);
        intervalLabel.setText("Intervall");

        pauseLabel.setText("Pause");

        intervalUnitLabel.setText("sek");

        pauseUnitLabel.setText("sec");

        // Only the check box text and the close button text come from this bundle; the other texts
        // are fixed German strings. getString throws MissingResourceException when a key is
        // missing.
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        beepCheckBox.setText(bundle.getString("toene_ein_aus"));

        freq1Field.setHorizontalAlignment(SwingConstants.RIGHT);

        // Placeholder text, overwritten by setDoubleValue in loadSettings.
        freq1Field.setText("500,00");
        freq1Field.setValueType(2);

        freq1Label.setText("Frequenz Ton 1");

        freq2Label.setText("Frequenz Ton 2");

        freq2Field.setHorizontalAlignment(SwingConstants.RIGHT);

        freq2Field.setText("1000,00");

        freq1UnitLabel.setText("Hz");

        freq2UnitLabel.setText("Hz");

        closeButton.setMnemonic('c');
        closeButton.setText(bundle.getString("schliessen"));

        // The listener is handed this dialog so it can call back into it. saveSettings is the
        // dialog's only method that writes settings back.
        closeButton.addActionListener(new de.dalridor.bis.tools.ConfigListener(this));

        buttonPanel.add(closeButton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        // The interval and pause labels form the left column. The frequency labels sit inside the
        // control column in front of their fields, and the unit labels form the right column. The
        // tone check box is followed by a flexible gap, and the button panel spans the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(intervalLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pauseLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(beepCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(freq2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(freq2Field, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(freq1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(freq1Field, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(pauseSpinner, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(intervalSpinner, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pauseUnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(intervalUnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(freq1UnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(freq2UnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Rows from top to bottom: interval, pause, tone check box, frequency 1, frequency 2. A
        // flexible gap pushes the button panel to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(intervalLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(intervalSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(intervalUnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pauseLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pauseSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pauseUnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(beepCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(freq1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(freq1Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(freq1UnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(freq2Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(freq2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(freq2UnitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }//GEN-END:initComponents

    /**
     * Store the values of the UI elements in the settings and hide the dialog.
     *
     * @param evt
     * <i>ActionEvent</i>
     */
    final void saveSettings(ActionEvent evt) {
        // Values go straight into the static fields. The spinner models already limit the interval
        // to 1–60 and the pause to 0–60, while the frequencies are taken as getDoubleValue2
        // returns them.
        AppConfig.timerInterval = (Integer) intervalSpinner.getValue();
        AppConfig.timerPause = (Integer) pauseSpinner.getValue();
        AppConfig.tonesEnabled = beepCheckBox.isSelected();
        AppConfig.tone1Frequency = freq1Field.getDoubleValue2();
        AppConfig.tone2Frequency = freq2Field.getDoubleValue2();
        // Only hides the dialog: it is not disposed here, and this method writes nothing beyond
        // the AppConfig fields.
        setVisible(false);
    }

    /**
     * Runs the dialog.
     */
    public static void main(String args[]) {
        // Schedules a BreathCfgStarter on the AWT event dispatch thread and returns at once.
        EventQueue.invokeLater( new BreathCfgStarter());
    }
}
