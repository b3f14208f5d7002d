/*
 * Internal frame that filters a TradeReviewTablePanel by a date range and an optional depot. The
 * constructor builds the form, loads the depot combo and registers DiaryDateChangeListener on the
 * from-picker before setting that picker to today's start, so that first value passes through the
 * listener's reload path. Depot changes and date changes both reach reload through tasks queued
 * with invokeLater, while refresh2 from Updatable calls reload directly.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.TimePeriodFilterPanel;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DiaryPanel extends EditableInternalFrame implements Updatable {

    /**
     * Holds the last date accepted by DiaryDateChangeListener, and is package-visible so that
     * listener can compare and replace it. It stays null until the first Date arrives, which makes
     * the first change count as new.
     */
    Timestamp selectedDate;

    public DiaryPanel() {
        initComponents();
        depotBox.load();
        closeOnDelete = false;
        datePicker.getFromPicker().getValueHolder()
                .addChangeListener(new DiaryDateChangeListener(this));
        datePicker.getFromPicker().getValueHolder().setValue(AppConfig2.getInstance().todayStart());
    }

    /**
     * Reads the depot id and the from/until end timestamps, then asks the result panel to load.
     * When the until picker is hidden, the end of the from day is copied into the until value, so
     * the filter covers a single day.
     */
    public void reload() {
        Integer selectedId = depotBox.getSelectedId();
        if (!datePicker.getUntilPicker().isVisible()) {
            datePicker.setUntilValue(datePicker.getFromEnd());
        }
        // instanceof is false for null, so with no depot selected the filter receives an empty
        // string rather than the text "null". For example, id 7 becomes "7".
        if (selectedId instanceof Integer) {
            resultPanel.loadByFilter(String.valueOf(depotBox.getSelectedId()), datePicker.getFromEndTimestamp(), datePicker.getUntilEndTimestamp());
        } else {
            resultPanel.loadByFilter("", datePicker.getFromEndTimestamp(), datePicker.getUntilEndTimestamp());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The component fields are assigned here rather than where they are declared, so
        // initComponents must run before any other method touches them. The constructor does
        // exactly that.
        resultPanel = new TradeReviewTablePanel();
        formPanel = new JPanel();
        dateLabel = new CustomLabel();
        datePicker = new TimePeriodFilterPanel();
        depotLabel = new JLabel();
        depotBox = new KeyedComboBox();

        setPreferredSize(new Dimension(990, 528));

        dateLabel.setText("Datum: ");
        dateLabel.setAlignmentX(1.0F);
        dateLabel.setAlignmentY(1.0F);
        dateLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        depotLabel.setText("Depot");

        // The item listener is attached before depotBox.load() runs in the constructor.
        depotBox.addItemListener(new DepotItemListener(this));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Places date label, date picker, depot label and depot box left to right on one row. The
        // box is fixed at 163 wide, and the trailing container gap absorbs any extra width.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(datePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(depotLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(depotBox, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All four form controls are centered vertically in one shared row.
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(datePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(depotLabel)
                                .addComponent(depotBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both the result panel and the form panel stretch to the full frame width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(resultPanel, GroupLayout.DEFAULT_SIZE, 974, Short.MAX_VALUE)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The form sits at its preferred height on top, followed by an 8-pixel gap, and the result
        // panel takes all remaining height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(8, 8, 8)
                        .addComponent(resultPanel, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
                        .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The event itself is ignored. The reload is queued so that it runs after the item event has
     * been dispatched, and it reads the selection that getSelectedId reports at that point.
     */
    void onDepotChanged(ItemEvent e) {
        SwingUtilities.invokeLater(new DiaryRefreshTask(this));
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private KeyedComboBox depotBox;
    private JPanel formPanel;
    private JLabel depotLabel;
    private CustomLabel dateLabel;
    private TimePeriodFilterPanel datePicker;
    private TradeReviewTablePanel resultPanel;
    // End of variables declaration//GEN-END:variables

    @Override
    public void refresh2() {
        // Unlike the listener paths, this reloads synchronously on the caller's thread.
        reload();
    }
}
