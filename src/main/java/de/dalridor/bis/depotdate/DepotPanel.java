/*
 * Internal frame that shows trade statistics for a date period and an optional depot. A filter row
 * holds the period picker and the depot combo. A start-date change goes through DateChangeListener
 * and a depot change through DepotItemListener, and each queues a task on the Swing event thread
 * that calls loadData. loadData reads the current picker and combo state on every call, so the
 * queued tasks carry no data of their own. selectedDate is the only state shared with the date
 * listener.
 */
package de.dalridor.bis.depotdate;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.diary.Updatable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.TimePeriodFilterPanel;

import java.awt.event.ItemEvent;
import java.sql.Timestamp;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class DepotPanel extends EditableInternalFrame implements Updatable {
	public DepotPanel() {
		super();
		initComponents();
		// The combo is filled after initComponents has attached DepotItemListener, so item events
		// raised while it fills can queue reloads.
		depotCombo.load();
		closeOnDelete = false;
		// The listener is attached before today's start is set, so a change event raised by the
		// next call can reach it and queue the first load.
		datePicker.getFromPicker().getDateSpinner().addChangeListener(new DateChangeListener(this));
		datePicker.getFromPicker().getDateSpinner().setDateValue(AppConfig2.getInstance().todayStart());
	}

	@Override
	public void refresh2() {
		// Reloads at once on the calling thread, unlike the listeners, which defer through
		// invokeLater.
		loadData();
	}

	public void loadData() {
		// A null id means no depot is selected; the instanceof check is false for null, so the
		// unfiltered loadStatistics call is used. Otherwise the id is passed as its decimal
		// string, so 7 becomes "7".
		Integer value = depotCombo.getSelectedId();
		// Without a visible end picker the period covers only the start day.
		if (!datePicker.getUntilPicker().isVisible()) {
			this.datePicker.setUntilValue(this.datePicker.getFromEnd());
		}
		if (value instanceof Integer) {
			resultPanel.loadFilteredStatistics(String.valueOf(depotCombo.getSelectedId()),
					this.datePicker.getFromEndTimestamp(), this.datePicker.getUntilEndTimestamp());
		} else {
			resultPanel.loadStatistics(this.datePicker.getFromEndTimestamp(), this.datePicker.getUntilEndTimestamp());
		}
	}

	private void initComponents() {

		resultPanel = new TradeStatisticsPanel();
		filterPanel = new JPanel();
		dateField = new CustomLabel();
		datePicker = new TimePeriodFilterPanel();
		depotLabel = new JLabel();
		depotCombo = new KeyedComboBox();

		dateField.setText("Datum: ");
		dateField.setAlignmentX(1.0F);
		dateField.setAlignmentY(1.0F);
		dateField.setHorizontalTextPosition(SwingConstants.LEFT);

		depotLabel.setText("Depot");
		depotCombo.addItemListener(new DepotItemListener(this));

		GroupLayout filterPanel2 = new GroupLayout(filterPanel);
		filterPanel.setLayout(filterPanel2);
		// The values -2, -1, -2 are GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE and PREFERRED_SIZE,
		// so the date label stays at its preferred width. The last container gap can grow to
		// Short.MAX_VALUE and takes up extra width, which keeps the filters packed to the left.
		filterPanel2.setHorizontalGroup(filterPanel2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				filterPanel2.createSequentialGroup().addContainerGap().addComponent(dateField, -2, -1, -2)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(datePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(depotLabel)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(depotCombo, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));

		// All four filter components sit centered vertically in a single row.
		filterPanel2.setVerticalGroup(filterPanel2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				filterPanel2.createSequentialGroup().addContainerGap().addGroup(
						filterPanel2.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(dateField, -2, -1, -2)
								.addComponent(datePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(depotLabel)
								.addComponent(depotCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(-1, Short.MAX_VALUE)));

		GroupLayout getContentPane2 = new GroupLayout(getContentPane());
		getContentPane().setLayout(getContentPane2);
		getContentPane2
				.setHorizontalGroup(getContentPane2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						getContentPane2.createSequentialGroup().addGroup(
								getContentPane2.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(filterPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(resultPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 974, Short.MAX_VALUE))
								.addGap(0, 0, 0)));

		// The filter row keeps its preferred height on top. The result panel below is fixed at 443
		// pixels, because its minimum and maximum are both its preferred size. The final gap can
		// grow to 32767 (Short.MAX_VALUE) and takes any extra height.
		getContentPane2
				.setVerticalGroup(getContentPane2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						getContentPane2.createSequentialGroup().addComponent(filterPanel, -2, -1, -2)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(resultPanel, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
								.addGap(0, 0, 32767)));
		pack();
		
	}

	void onDepotChanged(ItemEvent e) {
		// The event itself is ignored. The reload is deferred so that it runs after the current
		// event has been handled.
		SwingUtilities.invokeLater(new RefreshTask(this));	
	}

	/**
	 * Last start date seen by DateChangeListener. It is null until the first date arrives and is
	 * read only to skip reloads for an unchanged date.
	 */
	Timestamp selectedDate;

	private KeyedComboBox depotCombo;
	private JPanel filterPanel;
	private JLabel depotLabel;
	private CustomLabel dateField;
	private TradeStatisticsPanel resultPanel;
	private TimePeriodFilterPanel datePicker;
}
