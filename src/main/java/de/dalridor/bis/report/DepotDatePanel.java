/*
 * Combines a depot choice with a start date and an end date. At construction initComponents
 * creates a DepotLookup and hands its result set to a two-column DbComboBox, which is filled right
 * away. Callers read the chosen depot through getFirstValue and getSecondValue, which take columns
 * 1 and 2 of the selected row and trim them. They read the dates through the two timestamp
 * getters.
 */
package de.dalridor.bis.report;

import java.sql.Timestamp;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import de.dalridor.bis.lookup.DepotLookup;
import de.dalridor.ui.DbComboBox;

/**
 * Dieses Panel dient der Auswahl zweier Datum und der Auswahl
 * eines Depots.
 */
public class DepotDatePanel extends javax.swing.JPanel {

    /**
     * Kept as a field because its result set is the source that depotField is filled from during
     * initComponents.
     */
    private DepotLookup settings;
    private DbComboBox depotField;
    private de.dalridor.ui.CustomLabel depotLabel;
    private de.dalridor.ui.CustomLabel endLabel;
    private de.dalridor.ui.CustomLabel startLabel;
    private de.dalridor.ui.DatePickerPanel endDate;
    private de.dalridor.ui.DatePickerPanel startDate;

    public DepotDatePanel() {
        initComponents();
    }

    public Timestamp getStartDate() {
        return startDate.getTimestamp();
    }

    public Timestamp getEndDate() {
        return endDate.getTimestamp();
    }

    /**
     * @return Text der ersten Spalte der Depotauswahl, ohne umgebende Leerzeichen
     */
    public String getFirstValue() {
        // Index 1 here and index 2 in getSecondValue match the two columns set up by
        // setColumns(2). trim strips surrounding whitespace, so a right-aligned value comes back
        // without its leading blanks.
        return depotField.getSelectedColumnText(1).trim();
    }

    /**
     * @return Text der zweiten Spalte der Depotauswahl, ohne umgebende Leerzeichen
     */
    public String getSecondValue() {
        return depotField.getSelectedColumnText(2).trim();
    }

    /**
     * Builds the components first, then sets their texts and the combo configuration, and lays
     * them out last. The combo is configured and filled here, in the constructor path, before the
     * panel is shown.
     */
    private void initComponents() {

        startLabel = new de.dalridor.ui.CustomLabel();
        startDate = new de.dalridor.ui.DatePickerPanel();
        endLabel = new de.dalridor.ui.CustomLabel();
        endDate = new de.dalridor.ui.DatePickerPanel();
        depotField = new DbComboBox();
        depotLabel = new de.dalridor.ui.CustomLabel();

        // Unlike DateRangePanel, these label texts are fixed German strings and not
        // resource-bundle lookups.
        startLabel.setText("von Datum");

        endLabel.setText("bis Datum");

        settings = new DepotLookup();
        // Both arrays have two entries, one per column, to match setColumns(2). Widths, alignments
        // and column count are all set before setSource and fillItems build the entries.
        depotField.setColumnWidths(new int[]{10, 30});
        depotField.setAlignments(new char[]{'R', 'R'});
        depotField.setColumns(2);
        depotField.setSource(settings.getResultSet());
        depotField.fillItems();
        
        depotLabel.setText("Depot");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the Depot and von Datum labels share a leading column. To their right sits
        // a non-resizable TRAILING group holding the date row and the depot combo. Because that
        // group is only as wide as its widest child, the combo, whose maximum is Short.MAX_VALUE,
        // stretches to the width of the date row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(startLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(depotLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(endLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(depotField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the depot row comes first and the date row second, each CENTER-aligned.
        // endDate is the only component allowed to grow in height within its row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(depotLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(depotField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(startLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endDate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
    }
}
