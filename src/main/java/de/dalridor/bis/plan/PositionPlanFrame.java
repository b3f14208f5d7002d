/*
 * Shows an internal frame with a date range form above a PlanningView. The form has a from-date
 * picker, a to-date picker and a refresh button. The constructor loads data once. After that, each
 * click on the refresh button reaches onRefreshClicked through RefreshActionForwarder. Every load
 * sends the from-date through the shared AppConfig2's startOfDay and the to-date through its
 * endOfDay, then hands both to the view's loadData.
 */
package de.dalridor.bis.plan;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PositionPlanFrame extends JInternalFrame {

    /**
     * Shared AppConfig2 instance, used only to turn the picked dates into the bounds passed to
     * loadData.
     */
    private AppConfig2 context;
    private ActionButton refreshButton;
    private DatePickerPanel toDate;
    private DatePickerPanel fromDate;
    private CustomLabel toLabel;
    private CustomLabel fromLabel;
    private JPanel formPanel;
    private PlanningView resultPanel;

    /**
     * The order matters. refreshData reads context, both date pickers and resultPanel, so it must
     * run after the instance is fetched and the components are built. Moving it earlier would
     * throw a NullPointerException.
     */
    public PositionPlanFrame() {
        
        context = AppConfig2.getInstance();
        initComponents();
        refreshData();
    }

    private void initComponents() {
        
        resultPanel = new PlanningView();
        formPanel = new JPanel();
        fromLabel = new CustomLabel();
        fromDate = new DatePickerPanel();
        toLabel = new CustomLabel();
        refreshButton = new ActionButton();
        toDate = new DatePickerPanel();

        setTitle("Positions-Planung");

        fromLabel.setText("von Datum");

        toLabel.setText("bis Datum");

        refreshButton.setMnemonic('A');
        refreshButton.setText("Aktualisieren");
        refreshButton.setToolTipText("Die angezeigten Daten aktualisieren!");
        // The forwarder keeps a reference to this frame and calls onRefreshClicked on every button
        // action, including the Alt+A mnemonic.
        refreshButton.addActionListener(new RefreshActionForwarder(this));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // One row, left to right: from label and picker, an 18-pixel gap, to label and picker. A
        // gap that prefers 334 pixels but may grow to Short.MAX_VALUE then pushes the refresh
        // button to the right edge.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fromDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 334, Short.MAX_VALUE)
                .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()
            )
        );
        // All five components share one row centred vertically. The growing bottom container gap
        // takes extra height, so the form keeps its preferred height.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        // Both the form and the result view span the full width. The view prefers 790 pixels and
        // may grow without limit.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(resultPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
        );
        // The form sits on top at its preferred height. The result view below prefers 530 pixels
        // and takes all remaining height when the frame is resized.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resultPanel, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
            )
        );

        // pack sizes the frame from these preferred sizes, which are only known once both layouts
        // are set.
        pack();
    }

    /**
     * Entry point for RefreshActionForwarder. The event itself is ignored, and every click simply
     * reloads with the dates currently picked.
     */
    final void onRefreshClicked(ActionEvent e) {
        refreshData();
    }
    
    /**
     * The dates are read at call time, so each reload uses whatever the pickers show now. The
     * from-date goes through startOfDay and the to-date through endOfDay before both reach the
     * view.
     */
    private void refreshData(){
        resultPanel.loadData(
                context.startOfDay(fromDate.getTimestamp()),
                context.endOfDay(toDate.getTimestamp()));
    }
}
