/*
 * Lets the user choose a date range with two DatePickerNew pickers, driven by a period combo box
 * whose six entries, in order, are day, week, month, quarter, year and individual. Choosing an
 * entry queues applyPeriod, which snaps the from date to the start of that period, sets the until
 * date to its end, and shows or hides the labels and the until picker. The back and forward
 * buttons call navigate, which shifts the from date by one period and recomputes until. Both
 * switch statements depend on the entry order set in the constructor, so a new entry must go into
 * all three places at the same index.
 */
package de.dalridor.ui;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.DateRange;
import de.dalridor.omUtil.DateUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

/**
 * Komponente für die Auswahl von Zeitabschnitten über vorgeschlagene und individuelle Zeitspannen.
 */
public class TimePeriodFilterPanel extends JPanel {

    /**
     * true = Zeitspanne wird angezeigt;
     * false = Zeitspanne wird nicht angezeigt.
     */
    private boolean filterEnabled = true;
    /**
     * Governs the until picker's date and weekday labels in enableAllFields, as filterEnabled does
     * for the from picker. A change to either flag takes effect only at the next applyPeriod,
     * because only applyNoPeriodState and enableAllFields read the flags.
     */
    private boolean periodEnabled = true;
    private DatePickerNew untilPicker;
    private JButton forwardButton;
    private JButton backButton;
    private JComboBox periodComboBox;
    private JLabel untilLabel;
    private JLabel fromLabel;
    private DatePickerNew fromPicker;

    /**
     * Konstruktor.
     */
    public TimePeriodFilterPanel() {
        // initComponents must come first, because it creates the combo box and attaches the item
        // listener that the addItem calls below can trigger.
        initComponents();
        // The first addItem makes the day entry selected. That fires the item listener and queues
        // applyPeriod for the day state. The order of these calls fixes the indices 0 to 5 that
        // navigate and applyPeriod switch on.
        periodComboBox.addItem(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("TAG"));
        periodComboBox.addItem(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("WOCHE"));
        periodComboBox.addItem(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("MONAT"));
        periodComboBox.addItem(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("QUARTAL"));
        periodComboBox.addItem(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("JAHR"));
        periodComboBox.addItem(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("INDIVIDUELL"));
        ((JLabel) periodComboBox.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
    }

    /**
     * Despite their names, the four Start/End setters toggle label visibility: Start maps to the
     * picker's date label and End to its weekday label.
     */
    public void setFromStartEnabled(boolean value) {
        fromPicker.setDateLabelVisible(value);
    }

    public void setUntilStartEnabled(boolean value) {
        untilPicker.setDateLabelVisible(value);
    }

    public void setFromEndEnabled(boolean value) {
        fromPicker.setWeekdayLabelVisible(value);
    }

    public void setUntilEndEnabled(boolean value) {
        untilPicker.setWeekdayLabelVisible(value);
    }

    public void setFromPickerVisible(boolean value) {
        fromPicker.setVisible(value);
    }

    public void setUntilPickerVisible(boolean value) {
        untilPicker.setVisible(value);
    }

    public void setFromLabelVisible(boolean value) {
        fromLabel.setVisible(value);
    }

    public void setUntilLabelVisible(boolean value) {
        untilLabel.setVisible(value);
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public DatePickerNew getUntilPicker() {
        return untilPicker;
    }

    public DatePickerNew getFromPicker() {
        return fromPicker;
    }

    /**
     * Holt den gesetzten 'von'-Wert vom Komponenten-Start.
     *
     * @return 'von'-Wert
     */
    public Timestamp getFromStart() {
        return fromPicker.getTimestamp();
    }

    /**
     * Holt den gesetzten 'bis'-Wert vom Komponenten-Start.
     *
     * @return 'bis'-Wert
     */
    public Timestamp getUntilStart() {
        return untilPicker.getTimestamp();
    }

    public Timestamp getFromEnd() {
        return fromPicker.getCurrentTimestamp();
    }

    public Timestamp getUntilEnd() {
        return untilPicker.getCurrentTimestamp();
    }
    
    /**
     * Holt den gesetzten 'von'-Wert im Timestamp-Format und setzt automatisch auch die Uhrzeit.
     *
     * @return 'von'-Wert wird im Timestamp Format zurückgegeben
     */
    public Timestamp getFromStartTimestamp() {
        return AppConfig2.getInstance().startOfDay(fromPicker.getTimestamp());
    }

    /**
     * Holt den gesetzten 'bis'-Wert im Timestamp-Format und setzt automatisch auch die Uhrzeit.
     *
     * @return 'bis'-Wert wird im Timestamp Format zurückgegeben
     */
    public Timestamp getUntilStartTimestamp() {
        return AppConfig2.getInstance().endOfDay(untilPicker.getTimestamp());
    }

    /**
     * Works like getFromStartTimestamp but takes the picker's getCurrentTimestamp; the until
     * counterparts go through endOfDay instead of startOfDay.
     */
    public Timestamp getFromEndTimestamp() {
        return AppConfig2.getInstance().startOfDay(fromPicker.getCurrentTimestamp());
    }
    public Timestamp getUntilEndTimestamp() {
        return AppConfig2.getInstance().endOfDay(untilPicker.getCurrentTimestamp());
    }

    /**
     * Setzt den Wert für den Zeitraum, indem ein übergebener 'von'-Wert auf einen 'bis'-Wert gesetzt wird.
     *
     * @param value -> wert wird als 'von'- und 'bis'-Wert gesetzt
     */
    public void setPeriod(Timestamp value) {
        fromPicker.setDate(value);
        untilPicker.setDate(value);
    }

    /**
     * Setzt den gewählten 'von'-Wert.
     *
     * @param value -> 'von'-Wert
     */
    public void setFromValue(Timestamp value) {
        fromPicker.setDate(value);
    }

    /**
     * Setzt den gewählten 'bis'-Wert.
     *
     * @param value -> 'bis'-Wert
     */
    public void setUntilValue(Timestamp value) {
        untilPicker.setDate(value);
    }

    /**
     * Setzt, ob eine 'von'/'bis'- Zeitspanne angezeigt werden soll.
     *
     * @param filterEnabled -> true = Zeitspanne wird angezeigt; false = Zeitspanne wird nicht angezeigt
     */
    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public boolean isPeriodEnabled() {
        return periodEnabled;
    }

    public void setPeriodEnabled(boolean value) {
        periodEnabled = value;
    }
    private void initComponents() {

        backButton = new JButton();
        periodComboBox = new JComboBox();
        forwardButton = new JButton();
        fromLabel = new JLabel();
        fromPicker = new DatePickerNew();
        untilLabel = new JLabel();
        untilPicker = new DatePickerNew();

        // No action command is set on either button, so Swing uses the button text "<" or ">" as
        // the command that navigate tests.
        backButton.setText("<");
        backButton.setToolTipText(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("ZURUECK"));
        backButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onBackAction(evt);
            }
        });

        periodComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                onPeriodChanged(evt);
            }
        });

        forwardButton.setText(">");
        forwardButton.setToolTipText(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("VORWAERTS"));
        forwardButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onForwardAction(evt);
            }
        });

        fromLabel.setText(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("VON"));
        untilLabel.setText(ResourceBundle.getBundle("de/dalridor/language/PnlTimePeriodFilter").getString("BIS"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All components sit in one row; the combo box is fixed at 103 pixels wide, with a 4-pixel
        // gap before the forward button.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(backButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4).addComponent(forwardButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(fromLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(fromPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(untilLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(untilPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        // Every component shares one centered parallel group vertically, so the row takes the
        // height of its tallest component.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createParallelGroup(Alignment.CENTER).addComponent(backButton).addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(forwardButton).addComponent(fromLabel).addComponent(fromPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(untilLabel).addComponent(untilPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * JComboBox fires item events for both the deselected and the newly selected entry, so
     * applyPeriod may be queued twice. invokeLater runs it after the selection change has
     * finished, and each run reads the index that is current at that time.
     */
    private void onPeriodChanged(ItemEvent evt) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                applyPeriod();
            }
        });
    }

    /**
     * Both buttons go through navigate with their action command: only "<" moves backwards, and
     * any other command moves forwards.
     */
    private void onBackAction(ActionEvent evt) {
        navigate(evt.getActionCommand());
    }

    private void onForwardAction(ActionEvent evt) {
        navigate(evt.getActionCommand());
    }

    /**
     * Shifts the from date by one period of the selected kind, then derives until from the moved
     * from date, so until is always written after from. For example, in the day case, stepping
     * back from one day sets from to the previous day and until to that same day. In the
     * individual case nothing happens. An index outside 0 to 5, such as -1 when nothing is
     * selected, throws AssertionError.
     */
    private void navigate(String command) {
        switch (periodComboBox.getSelectedIndex()) {
            case 0:
                // Tag
                if (command.equalsIgnoreCase("<")) {
                    fromPicker.setDate(DateUtils.addDays((Date) fromPicker.getTimestamp(), -1));
                } else {
                    fromPicker.setDate(DateUtils.addDays((Date) fromPicker.getTimestamp(), 1));
                }
                // A day range is a single day, so until copies the moved from value.
                untilPicker.setDate(fromPicker.getTimestamp());
                break;
            case 1:
                // Woche
                if (command.equalsIgnoreCase("<")) {
                    fromPicker.setDate(DateUtils.addWeeks(fromPicker.getTimestamp(), -1));
                } else {
                    fromPicker.setDate(DateUtils.addWeeks(fromPicker.getTimestamp(), 1));
                }
                // Unlike applyPeriod, navigate does not snap from to the week start here, so until
                // is the sundayOfWeek of whatever day from landed on.
                untilPicker.setDate(DateUtils.sundayOfWeek(fromPicker.getTimestamp()));
                break;
            case 2:
                // Monat
                if (command.equalsIgnoreCase("<")) {
                    fromPicker.setDate(DateUtils.addMonths(fromPicker.getTimestamp(), -1));
                } else {
                    fromPicker.setDate(DateUtils.addMonths(fromPicker.getTimestamp(), 1));
                }
                // from is again not snapped, so until is the endOfMonth of the moved day.
                untilPicker.setDate(DateUtils.endOfMonth(fromPicker.getTimestamp()));
                break;
            case 3:
                // Quartal
                if (command.equalsIgnoreCase("<")) {
                    fromPicker.setDate(DateUtils.addMonths(fromPicker.getTimestamp(), -3));
                } else {
                    fromPicker.setDate(DateUtils.addMonths(fromPicker.getTimestamp(), 3));
                }
                // Only the quarter case snaps both ends: getPeriodBounds gives the bounds around
                // the moved from date, and from is reset to their start.
                DateRange quarter = DateUtils.getPeriodBounds(fromPicker.getTimestamp());
                fromPicker.setDate(quarter.getStart());
                untilPicker.setDate(quarter.getEnd());
                break;
            case 4:
                // Jahr
                if (command.equalsIgnoreCase("<")) {
                    fromPicker.setDate(DateUtils.addYears(fromPicker.getTimestamp(), -1));
                } else {
                    fromPicker.setDate(DateUtils.addYears(fromPicker.getTimestamp(), 1));
                }
                // until becomes endOfYear of the moved from date; from keeps its day and month.
                untilPicker.setDate(DateUtils.endOfYear(fromPicker.getTimestamp()));
                break;
            case 5:
                // individual
                break;
            default:
                throw new AssertionError();
        }
    }

    /**
     * Setzt Zeitraum anhand der ausgewählten Periode.
     */
    final void applyPeriod() {
        
        // Navigation stays enabled for every period except individual, where both dates keep the
        // values the user set.
        boolean enableNavigation = true;
        switch (periodComboBox.getSelectedIndex()) {
            case 0:
                // Tag
                applyNoPeriodState();
                break;
            case 1:
                // Woche
                fromPicker.setDate(DateUtils.startOfWeek((Date) fromPicker.getTimestamp()));
                // enableAllFields brings back the until picker and the labels that the day state
                // hides. until is then computed from the already snapped from date, so it must be
                // set after from.
                enableAllFields();
                untilPicker.setDate(DateUtils.sundayOfWeek(fromPicker.getTimestamp()));
                break;
            case 2:
                // Monat
                fromPicker.setDate(DateUtils.startOfMonth(fromPicker.getTimestamp()));
                enableAllFields();
                untilPicker.setDate(DateUtils.endOfMonth(fromPicker.getTimestamp()));
                break;
            case 3:
                // Quartal
                DateRange quarter = DateUtils.getPeriodBounds(fromPicker.getTimestamp());
                // The bounds are read once and both dates are set from them, so from and until
                // fall in the same quarter.
                fromPicker.setDate(quarter.getStart());
                enableAllFields();
                untilPicker.setDate(quarter.getEnd());
                break;
            case 4:
                // Jahr
                fromPicker.setDate(DateUtils.startOfYear(fromPicker.getTimestamp()));
                enableAllFields();
                untilPicker.setDate(DateUtils.endOfYear(fromPicker.getTimestamp()));
                break;
            case 5:
                // individual
                enableAllFields();
                // Individual shows all fields but leaves both dates untouched, and the
                // back/forward buttons are disabled.
                enableNavigation = false;
                break;
            default:
                throw new AssertionError();
        }
        setNavigationEnabled(enableNavigation);
    }

    private void setNavigationEnabled(boolean value) {
        backButton.setEnabled(value);
        forwardButton.setEnabled(value);
    }

    /**
     * Day state: until gets the from picker's current timestamp and is hidden together with both
     * labels, leaving the from picker as the only visible picker. The from picker's own labels
     * follow filterEnabled.
     */
    private void applyNoPeriodState() {
        if (isFilterEnabled()) {
            setFromStartEnabled(true);
            setFromEndEnabled(true);
        } else {
            setFromStartEnabled(false);
            setFromEndEnabled(false);
        }
        setUntilValue(fromPicker.getCurrentTimestamp());
        setUntilPickerVisible(false);
        setFromLabelVisible(false);
        setUntilLabelVisible(false);
    }

    /**
     * Reverses the hiding done by applyNoPeriodState. The from picker's labels follow
     * filterEnabled and the until picker's labels follow periodEnabled. The from picker itself is
     * neither shown nor hidden here.
     */
    private void enableAllFields() {
        setFromLabelVisible(true);
        setUntilLabelVisible(true);
        setUntilPickerVisible(true);
        if (isFilterEnabled()) {
            setFromStartEnabled(true);
            setFromEndEnabled(true);
        } else {
            setFromStartEnabled(false);
            setFromEndEnabled(false);
        }
        if (isPeriodEnabled()) {
            setUntilStartEnabled(true);
            setUntilEndEnabled(true);
        } else {
            setUntilStartEnabled(false);
            setUntilEndEnabled(false);
        }
    }
}
