/*
 * Collects instrument search criteria (id, WKN, symbol, designation) and publishes the search
 * result as a table model. A button click goes through SearchButtonListener to onSearchClicked and
 * search(), which fills a new WertpapiereQuery from the trimmed fields, runs it, retitles the
 * first four columns and wraps rows and names in a VectorTableModel. setResultModel stores that
 * model and fires a "tableModel" property change to the listeners kept in the panel's own
 * changeSupport, so callers register before searching and then read the model from the event or
 * getResultModel.
 */
package de.dalridor.bis.stamm;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import de.dalridor.bis.query.WertpapiereQuery;
import de.dalridor.branding.Branding;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.VectorTableModel;

public class WpSearchPanel extends JPanel {

	/**
	 * Result rows and column names of the latest search, taken from the query; both stay null
	 * until search() first runs.
	 */
	private Vector rows;
	private Vector columnNames;
	/**
	 * Replaced by a new query object on each search, so no filter values carry over from the
	 * previous search.
	 */
	private WertpapiereQuery searchQuery;
	private VectorTableModel resultModel;
	/**
	 * Separate from the listener list JComponent keeps; the add and remove methods below and
	 * setResultModel use only this one, so listeners added here receive only the "tableModel"
	 * event.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private ActionButton searchButton;
	private CustomLabel designationLabel;
	private CustomLabel idLabel;
	private CustomLabel symbolLabel;
	private CustomLabel wknLabel;
	private FormattedInputField designationField;
	private FormattedInputField idField;
	private FormattedInputField symbolField;
	private FormattedInputField wknField;

	public WpSearchPanel() {
		initComponents();
	}

	/**
	 * Creates the four labelled inputs and the search button, then lays them out with GroupLayout:
	 * labels in one column, fields in a second column after a 21-pixel gap, with the designation
	 * field sharing its row with the button.
	 */
	private void initComponents() {

		idLabel = new CustomLabel();
		idField = new FormattedInputField();
		wknLabel = new CustomLabel();
		wknField = new FormattedInputField();
		designationLabel = new CustomLabel();
		designationField = new FormattedInputField();
		searchButton = new ActionButton();
		symbolLabel = new CustomLabel();
		symbolField = new FormattedInputField();

		idLabel.setText("Instr.-Id.:");
		// Instrument ids take 1 to 12 characters; the WKN field only gets a maximum of 6, and the
		// symbol field no length limits here.
		idField.setMaxLength(12);
		idField.setMinLength(1);

		wknLabel.setText("WKN:");

		wknField.setMaxLength(6);

		designationLabel.setText("Bezeichnung:");

		designationField.setMaxLength(40);
		designationField.setMinLength(1);

		// Icon of size 16 drawn in the branding's primary and secondary colours.
		searchButton.setIcon(new BrandedIcon("\uF002", 16, Branding.getInstance().getPrimaryColor(), Branding.getInstance().getSecondaryColor()));
		searchButton.setText("Suchen");
		// Clicks reach search() through SearchButtonListener and onSearchClicked.
		searchButton.addActionListener(new SearchButtonListener(this));

		symbolLabel.setText("Symbol:");

		GroupLayout gl_formPanel = new GroupLayout(this);
		setLayout(gl_formPanel);
		// The designation field prefers 266 pixels and is followed by a gap that prefers 58 and
		// can grow without bound, then the button, so extra width goes into that gap; the WKN
		// field prefers 101.
		gl_formPanel.setHorizontalGroup(
			gl_formPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_formPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_formPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(idLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(wknLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(symbolLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(designationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(21)
					.addGroup(gl_formPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_formPanel.createSequentialGroup()
							.addComponent(designationField, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED, 58, Short.MAX_VALUE)
							.addComponent(searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(29))
						.addGroup(gl_formPanel.createSequentialGroup()
							.addGroup(gl_formPanel.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(symbolField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(idField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(wknField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE))
							.addContainerGap())))
		);
		// Rows run id, WKN, symbol, then designation with the button, each aligned on its
		// baseline; the last container gap can grow, so extra height collects below the form.
		gl_formPanel.setVerticalGroup(
			gl_formPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_formPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(idLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(idField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(wknLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(wknField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(symbolLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(symbolField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_formPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(designationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(designationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	/**
	 * The event itself is ignored; every click runs the same search.
	 */
	void onSearchClicked(ActionEvent event) {
		search();
	}

	/**
	 * Each field's text is trimmed before it becomes a filter, so an input of only spaces reaches
	 * the query as an empty string.
	 */
	public void search() {
		searchQuery = new WertpapiereQuery();
		searchQuery.setIsin(idField.getText().trim());
		searchQuery.setWkn(wknField.getText().trim());
		searchQuery.setSymbol(symbolField.getText().trim());
		searchQuery.setBezeichnung(designationField.getText().trim());
		searchQuery.loadResults();
		searchQuery.executeQuery();

		rows = searchQuery.getRows();
		columnNames = searchQuery.getColumnNames();

		// Overwrites the first four headers with display titles; the query must return at least
		// four columns, or Vector.setElementAt throws ArrayIndexOutOfBoundsException.
		columnNames.setElementAt("Instr.-Id.", 0);
		columnNames.setElementAt("WKN", 1);
		columnNames.setElementAt("Symbol", 2);
		columnNames.setElementAt("Bezeichnung", 3);

		// Publishing goes through setResultModel so registered listeners learn of the new model.
		setResultModel(new VectorTableModel(rows, columnNames));
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// instanceof is false for null, so a listener added before the field initializer has run
		// still gets a support object to hold it.
		if (!(changeSupport instanceof PropertyChangeSupport)) {
			changeSupport = new PropertyChangeSupport(this);
		}
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Removes only from this panel's own list, matching addPropertyChangeListener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public VectorTableModel getResultModel() {
		return resultModel;
	}

	/**
	 * PropertyChangeSupport skips the event when old and new model are both non-null and equal;
	 * the first search fires with a null old value.
	 */
	public void setResultModel(VectorTableModel model) {
		VectorTableModel oldModel = resultModel;
		resultModel = model;
		changeSupport.firePropertyChange("tableModel", oldModel, model);
	}
}
