/*
 * Shows an internal window with a from-date picker, a to-date picker, a refresh button and an
 * AppointmentPanel below them, and loads that panel for the chosen span. The constructor builds
 * the widgets, runs a first load, then forwards the panel's "data changed" property events through
 * a PropertyForwarder built around this frame. The refresh button is wired to an ActionForwarder
 * holding this frame. onRefresh loads again with whatever dates the pickers hold at that moment.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class DateRangeFrame extends JInternalFrame
{

    /**
     * Set by its field initializer, which Java runs before the constructor body, so loadData can
     * already use it during construction.
     */
    private AppConfig2 appConfig = AppConfig2.getInstance();

    public DateRangeFrame()
    {
        // Must come first: loadData reads the pickers and the appointment panel, and those fields
        // stay null until initComponents creates them.
        initComponents();
        loadData();
        // Attached only after the first load, so a "data changed" event raised while that load
        // runs would not be forwarded.
        appointmentPanel.addPropertyChangeListener("data changed", new PropertyForwarder(this));
    }

   /**
    * This method is called from within the constructor to initialize the form.
    */
    @SuppressWarnings("unchecked")
   private void initComponents()
   {

      appointmentPanel = new AppointmentPanel();
      filterPanel = new JPanel();
      fromLabel = new CustomLabel();
      toDatePicker = new DatePickerPanel();
      fromDatePicker = new DatePickerPanel();
      toLabel = new CustomLabel();
      refreshButton = new ActionButton();

      setTitle("Termine verwalten");

      fromLabel.setText("von Datum");

      toLabel.setText("bis Datum");

      refreshButton.setMnemonic('A');
      refreshButton.setText("Aktualisieren");
      refreshButton.setToolTipText("Die angezeigten Daten aktualisieren!");
      // The listener is built around this frame rather than the button, so it can reach the
      // frame's members when a click arrives.
      refreshButton.addActionListener(new ActionForwarder(this));

      GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
      filterPanel.setLayout(filterPanelLayout);
      // Horizontally the row reads label, picker, label, picker. The gap before the button has a
      // preferred size of 331 and may grow without limit, so extra width collects there and keeps
      // the button 21 pixels from the right edge.
      filterPanelLayout.setHorizontalGroup(
         filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(filterPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(fromDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(toDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 331, Short.MAX_VALUE)
            .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(21, 21, 21))
      );
      // Vertically all five controls share one row centred on each other, and the trailing
      // container gap absorbs any extra height.
      filterPanelLayout.setVerticalGroup(
         filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(filterPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
               .addComponent(fromLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(fromDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(toLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(toDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // The filter strip and the appointment panel both stretch to the full width; the appointment
      // panel prefers 790 pixels.
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(appointmentPanel, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
      );
      // The filter panel stays at its preferred height, so only the appointment panel, preferring
      // 521 pixels, takes extra height.
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(appointmentPanel, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE))
      );

      // Sizes the frame to the preferred sizes given above.
      pack();
   }

    /**
     * The event is not read; every call reloads with the pickers' current values.
     */
    final void onRefresh(ActionEvent e)
    {
        loadData();
    }

    final void loadData()
    {
        // The from-picker's timestamp passes through appConfig.startOfDay and the to-picker's
        // through appConfig.endOfDay. The appointment panel gets those two adjusted values, not
        // the raw picker times.
        appointmentPanel.loadData(appConfig.startOfDay(fromDatePicker.getTimestamp()), appConfig.endOfDay(toDatePicker.getTimestamp()));
    }

   /**
    * These widget fields are assigned only in initComponents and are null before it runs.
    */
   private AppointmentPanel appointmentPanel;
   private JPanel filterPanel;
   private CustomLabel fromLabel;
   private DatePickerPanel fromDatePicker;
   private ActionButton refreshButton;
   private CustomLabel toLabel;
   private DatePickerPanel toDatePicker;

}
