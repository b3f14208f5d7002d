/*
 * Dialog that edits one trade plan position held in a map supplied by the caller. The
 * four-argument constructor builds the form, applies number patterns from LookupCache, fills the
 * depot list and copies the map's entries into the fields. Save writes the fields back into the
 * same map under the same keys and puts true under dialogCommand in the second map; Cancel puts
 * false there. Small listener and Runnable classes in this package forward button, combo and
 * property events to the package-private handlers here. The search button opens DlgWpSuche with
 * the shared watcher, and that watcher's change events fill the security field.
 */
package de.dalridor.bis.plan;

import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.stamm.DlgWpSuche;
import de.dalridor.branding.Branding;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.combo.KeyedComboBox2;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Results leave only through the two maps handed to the four-argument constructor; apart from its
 * fields, the dialog keeps no copy of the edited position.
 */
public class DlgTPlanPos extends JDialog {
	
	/**
	 * Position entries keyed by TPLANPOS_* names. loadValues reads them and onSave overwrites them
	 * in place, so the caller's own map changes. The field stays null with the two-argument
	 * constructor.
	 */
	private HashMap values = null;
	
	/**
	 * Receives the dialogCommand flag: true after Save and false after Cancel. No entry is written
	 * when the window is closed by its frame.
	 */
	private HashMap result = null;

	/**
	 * Shared with DlgWpSuche in onSearch. Its change events reach onPropertyChanged through
	 * PropertyListener, and SecurityFieldUpdater reads its key, which is why it is
	 * package-private.
	 */
	KeyModel watcher;

    /**
     * Source of the quantity and price patterns used in applySession; it is taken from
     * LookupCache.getInstance in the data constructor.
     */
    private LookupCache session = null;

	private JButton cancelButton;
    private JButton saveButton;
    private KeyedComboBox depotComboBox;
    private JPanel fieldsPanel;
    private JPanel buttonPanel;
    private JLabel quantityLabel;
    private JLabel depotLabel;
    private JLabel entryLabel;
    private JLabel instrumentLabel;
    private JLabel target1Label;
    private JLabel target2Label;
    private JLabel target3Label;
    private JLabel initialStopLabel;
    private JLabel positionLabel;
    private ActionButton searchButton;
    private FormattedInputField quantityField;
    private FormattedInputField entryField;
    /**
     * Package-private, unlike the other components, because ClearSecurityTask and
     * SecurityFieldUpdater set its text from outside this class.
     */
    FormattedInputField securityField;
    private FormattedInputField target1Field;
    private FormattedInputField target2Field;
    private FormattedInputField target3Field;
    private FormattedInputField initialStopField;
    private KeyedComboBox2 tradeTypeCombo;

    /**
     * Builds the layout only, without values, result, watcher, session or depot loading;
     * DialogLauncher uses it through main to show the bare form.
     */
    public DlgTPlanPos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        OmUtil.centerOnScreen(this);
    }

	/**
	 * Edits the given position. values must hold the TPLANPOS_* entries that loadValues casts, and
	 * result receives the dialogCommand flag.
	 */
	public DlgTPlanPos(java.awt.Frame parent, boolean modal, HashMap values, HashMap result) {
		super(parent, modal);

		this.values = values;
		this.result = result;
		
		// The watcher and its listener are set up before the search button exists, so onSearch
		// always has a watcher to pass on in this constructor.
		this.watcher = new KeyModel();
		this.watcher.addChangeListener(new PropertyListener(this));

        session = LookupCache.getInstance();
        
		// Every later step in this constructor uses components created here, so this call must
		// come first.
		initComponents();
		setIconImage(Branding.getInstance().getIconImage());
		// Fills the depot list before loadValues selects the stored depot by its id.
		depotComboBox.load();
		OmUtil.centerOnScreen(this);
        // Patterns are set on the fields before loadValues puts numbers into them.
        applySession();
        loadValues();
    }

    /**
     * Copies the position map into the fields. Numeric entries are cast to Double, the depot key
     * to Integer and the security to String, so an entry of another type throws
     * ClassCastException.
     */
    private void loadValues() {
    	// Only the exact code S selects Short; L, null or any other value selects Long.
    	tradeTypeCombo.setItemSilently("S".equals(values.get("TPLANPOS_TRADE_TYPE")) ? "Short" : "Long");
        entryField.setDoubleValue((Double) values.get("TPLANPOS_EINSTIEG"));
        initialStopField.setDoubleValue((Double) values.get("TPLANPOS_INITIAL_STOP"));
        target1Field.setDoubleValue((Double) values.get("TPLANPOS_KURSZIEL1"));
        target2Field.setDoubleValue((Double) values.get("TPLANPOS_KURSZIEL2"));
        target3Field.setDoubleValue((Double) values.get("TPLANPOS_KURSZIEL3"));
        // The depot is chosen by its id among the entries that depotComboBox.load added in the
        // constructor.
        depotComboBox.selectById((Integer) values.get("TPLANPOS_KEY_DEPOT"));
        securityField.setText((String) values.get("TPLANPOS_WERTPAPIERE"));
        quantityField.setDoubleValue((Double) values.get("TPLANPOS_ANZAHL"));
    }

    // Apply the configured patterns to the quantity field and the price fields
    private void applySession() {
        // A pattern is applied only when the session returns a non-empty string; with null or an
        // empty string the field keeps the format it was created with.
        String qpattern = session.getTopCategoryLabel();
        String ppattern = session.getTopPeriodLabel();
        if (qpattern instanceof String && ((String) qpattern).length() > 0) {
            quantityField.setPattern(qpattern);
        }
        // One price pattern covers entry, initial stop and all three targets, so these five fields
        // get the same format.
        if (ppattern instanceof String && ((String) ppattern).length() > 0) {
            entryField.setPattern(ppattern);
            initialStopField.setPattern(ppattern);
            target1Field.setPattern(ppattern);
            target2Field.setPattern(ppattern);
            target3Field.setPattern(ppattern);
        }
    }

    /**
     * Creates all components, sets their texts from the BisApp resource bundle, wires the listener
     * classes and places the field panel above the button panel. It must run before any method
     * that touches a field.
     */
    private void initComponents() {
        fieldsPanel = new JPanel();
        positionLabel = new JLabel();
        tradeTypeCombo = new KeyedComboBox2();
        entryLabel = new JLabel();
        entryField = new FormattedInputField();
        initialStopLabel = new JLabel();
        initialStopField = new FormattedInputField();
        target1Label = new JLabel();
        target1Field = new FormattedInputField();
        target2Label = new JLabel();
        target2Field = new FormattedInputField();
        target3Label = new JLabel();
        target3Field = new FormattedInputField();
        depotLabel = new JLabel();
        instrumentLabel = new JLabel();
        securityField = new FormattedInputField();
        searchButton = new ActionButton();
        quantityLabel = new JLabel();
        quantityField = new FormattedInputField();
        depotComboBox = new KeyedComboBox();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();

        // Closing by the window frame only disposes the dialog; it neither saves nor writes a
        // dialogCommand.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Position bearbeiten");
        fieldsPanel.setBorder(BorderFactory.createTitledBorder(""));
        // All label and button texts come from this bundle, and a missing key makes getString
        // throw MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        positionLabel.setText(bundle.getString("positionierung"));

        // The item texts matter: onSave stores the first letter of the selected text, so Long
        // becomes L and Short becomes S, which loadValues maps back.
        tradeTypeCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Long", "Short" }));

        entryLabel.setText(bundle.getString("einstieg"));

        entryField.setHorizontalAlignment(SwingConstants.RIGHT);

        initialStopLabel.setText(bundle.getString("initial_stop"));

        initialStopField.setHorizontalAlignment(SwingConstants.RIGHT);

        target1Label.setText(bundle.getString("kursziel_1"));

        target1Field.setHorizontalAlignment(SwingConstants.RIGHT);

        target2Label.setText(bundle.getString("kursziel_2"));

        target2Field.setHorizontalAlignment(SwingConstants.RIGHT);

        target3Label.setText(bundle.getString("kursziel_3"));

        target3Field.setHorizontalAlignment(SwingConstants.RIGHT);

        depotLabel.setText(bundle.getString("depot"));

        instrumentLabel.setText(bundle.getString("instrument"));

        // The search icon is drawn at size 16 in the branding foreground and background colors.
        searchButton.setIcon(new BrandedIcon("\uF002", 16, 
        		Branding.getInstance().getForeground(), Branding.getInstance().getBackground()));
        searchButton.addActionListener(new SearchListener(this));

        quantityLabel.setText(bundle.getString("anzahl"));

        quantityField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Depot selection changes reach onDepotChanged, which may clear the security field.
        depotComboBox.addItemListener(new DepotItemListener(this));

        // Labels form the left column and inputs the right one. Depot and security stretch and
        // share a trailing search button 35 wide. The numeric fields sit in a non-resizable
        // parallel group, so they take one common width.
        GroupLayout fieldsPanelLayout = new GroupLayout(fieldsPanel);
        fieldsPanel.setLayout(fieldsPanelLayout);
        fieldsPanelLayout.setHorizontalGroup(
            fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(fieldsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(target2Label)
                    .addComponent(target1Label)
                    .addComponent(target3Label)
                    .addGroup(fieldsPanelLayout.createSequentialGroup()
                        .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(instrumentLabel)
                            .addComponent(quantityLabel)
                            .addComponent(positionLabel)
                            .addComponent(entryLabel)
                            .addComponent(initialStopLabel)
                            .addComponent(depotLabel))
                        .addGap(5, 5, 5)
                        .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, fieldsPanelLayout.createSequentialGroup()
                                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(depotComboBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                                    .addComponent(securityField, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                            .addGroup(fieldsPanelLayout.createSequentialGroup()
                                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(tradeTypeCombo, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(target3Field, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(target2Field, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(target1Field, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(initialStopField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                                        .addComponent(entryField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    )
                .addContainerGap())
        );
        // Rows run top to bottom: position, entry, initial stop, three targets, depot, security
        // with the search button, then quantity. There are fixed gaps of 4 pixels before the first
        // target and 13 before the depot row.
        fieldsPanelLayout.setVerticalGroup(
            fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(fieldsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(positionLabel)
                    .addComponent(tradeTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(entryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(entryLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(initialStopLabel)
                    .addComponent(initialStopField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(target1Label)
                    .addComponent(target1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(target2Label)
                    .addComponent(target2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(target3Label)
                    .addComponent(target3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(13, 13, 13)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(depotLabel)
                    .addComponent(depotComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(instrumentLabel)
                    .addComponent(securityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(fieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        saveButton.setText(bundle.getString("speichern"));
        // Each button forwards to its handler through a small listener class that holds this
        // dialog.
        saveButton.addActionListener(new SaveListener(this));

        cancelButton.setText(bundle.getString("abbrechen"));
        cancelButton.addActionListener(new CancelListener(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Save and Cancel sit after a fixed 119-pixel gap, followed by a trailing gap of at least
        // 127 that can grow.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addGap(119, 119, 119)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap(127, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saveButton)
                .addComponent(cancelButton))
        );

        // The field panel spans the dialog width, with the button panel 18 pixels below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(fieldsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(fieldsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the preferred sizes above; both constructors center it only
        // after this.
        pack();
    }

    /**
     * Writes each field back into values under the key that loadValues read, then flags success in
     * result and closes. Numbers come from getDoubleValue2 boxed as Double, and the depot is
     * stored as the selected id.
     */
    void onSave(ActionEvent evt) {                                         
    	// Takes the first character of the selected text: Long gives L and Short gives S.
    	values.put("TPLANPOS_TRADE_TYPE", tradeTypeCombo.getSelectedItem().toString().substring(0, 1));
        values.put("TPLANPOS_EINSTIEG",        new Double(entryField.getDoubleValue2()));
        values.put("TPLANPOS_INITIAL_STOP",    new Double(initialStopField.getDoubleValue2()));
        values.put("TPLANPOS_KURSZIEL1",           new Double(target1Field.getDoubleValue2()));
        values.put("TPLANPOS_KURSZIEL2",           new Double(target2Field.getDoubleValue2()));
        values.put("TPLANPOS_KURSZIEL3",           new Double(target3Field.getDoubleValue2()));
        values.put("TPLANPOS_KEY_DEPOT",    depotComboBox.getSelectedId());
        values.put("TPLANPOS_WERTPAPIERE", securityField.getText());
        values.put("TPLANPOS_ANZAHL", new Double(quantityField.getDoubleValue2()));
        // The flag is set only after every field has been written, so true means values already
        // holds the edited entries.
        result.put("dialogCommand", new Boolean(true));
        // Hiding the dialog ends the modal wait of whoever called setVisible(true); dispose then
        // releases the window.
        setVisible(false);
        dispose();
    }                                        

    /**
     * Leaves values untouched and records false under dialogCommand before closing.
     */
    final void onCancel(ActionEvent evt) {                                           
        result.put("dialogCommand", new Boolean(false));
        setVisible(false);
        dispose();
    }                                          

    /**
     * Opens the security search as a modal dialog over JOptionPane's root frame and passes
     * watcher, whose change events fill the security field through onPropertyChanged.
     */
    final void onSearch(ActionEvent evt) {
        new DlgWpSuche(JOptionPane.getRootFrame(), true, watcher).setVisible(true);
    }
    
    /**
     * Clears the security field when the newly selected depot item is an empty Vector; any other
     * item or source leaves the field as it is.
     */
    void onDepotChanged(ItemEvent evt) {
        Object source = evt.getSource();
        if (source instanceof KeyedComboBox) {
            Object item = ((KeyedComboBox) source).getSelectedItem();
            if (item instanceof Vector && ((Vector) item).size() == 0) {
                // The clearing runs later on the event thread through ClearSecurityTask, after the
                // current item event has been handled.
                SwingUtilities.invokeLater(new ClearSecurityTask(this));
            }
        }
    }


    /**
     * Standalone start that shows the form without data on the event thread; closing it exits the
     * JVM through ExitOnClose.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new DialogLauncher());
    }


    /**
     * Ignores the event's contents and schedules SecurityFieldUpdater on the event thread; that
     * updater rereads the key from watcher.
     */
    public void onPropertyChanged(PropertyChangeEvent evt) {
        SwingUtilities.invokeLater(new SecurityFieldUpdater(this));
    }
}
