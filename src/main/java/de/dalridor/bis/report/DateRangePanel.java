/*
 * Lets the user pick a start and an end date side by side and returns each one as a
 * java.sql.Timestamp read directly from its DatePickerPanel. The constructor builds both labels
 * and both pickers in initComponents, so the getters work any time after construction. The panel
 * itself does not compare the two dates; keeping them in order is left to the caller.
 */
package de.dalridor.bis.report;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Dieses Panel dient der Auswahl zweier Datum.
 */
public class DateRangePanel extends javax.swing.JPanel {

    /**
     * All four fields stay null until initComponents has run, which the constructor does before
     * anything else.
     */
    private de.dalridor.ui.CustomLabel endLabel;
    private de.dalridor.ui.CustomLabel startLabel;
    private de.dalridor.ui.DatePickerPanel endDate;
    private de.dalridor.ui.DatePickerPanel startDate;

    public DateRangePanel() {
        initComponents();
    }

    /**
     * 
     * @return SQL-Timestamp
     */
    public java.sql.Timestamp getStartDate() {
        // Passes on whatever the start picker reports, with no conversion or range check here;
        // getEndDate does the same for the end picker.
        return startDate.getTimestamp();
    }

    /**
     * 
     * @return SQL-Timestamp
     */
    public java.sql.Timestamp getEndDate() {
        return endDate.getTimestamp();
    }

    private void initComponents() {
        startLabel = new de.dalridor.ui.CustomLabel();
        startDate = new de.dalridor.ui.DatePickerPanel();
        endLabel = new de.dalridor.ui.CustomLabel();
        endDate = new de.dalridor.ui.DatePickerPanel();

        // The label texts come from the BisApp resource bundle, so getString throws
        // MissingResourceException if the key von_datum or bis_datum is missing.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp");
        startLabel.setText(bundle.getString("von_datum"));

        endLabel.setText(bundle.getString("bis_datum"));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the four components sit on one row in the order start label, start picker,
        // end label, end picker. A fixed 18-pixel gap separates the two pairs, and a trailing
        // container gap takes up any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(startLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(endLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically all four components share one CENTER-aligned parallel group, so the labels
        // and pickers line up on their middles within a single row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(startLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
