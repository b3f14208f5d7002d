/*
 * Modal dialog that edits one ReportRow in place. loadData copies the row into the form, and
 * applySoll copies the form back. applySoll and cancel each put a Boolean under "dialogCommand"
 * into the caller's map, so the caller can tell save from cancel once the modal setVisible
 * returns. Button clicks arrive through small listener classes that call applySoll, cancel or
 * openSearch. The search dialog shares the KeyModel bus; when the bus changes,
 * handlePropertyChange queues SollTextUpdater, which copies the chosen key into remarkField.
 */
package de.dalridor.bis.soll;

import de.dalridor.bis.dbo.ReportRow;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.stamm.DlgWpSuche;
import de.dalridor.branding.Branding;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Dialog for editing ReportRow entries of the target table.
 *
 */
public class DlgSoll extends javax.swing.JDialog {

    /**
     * Map owned by the caller; applySoll and cancel put a Boolean under "dialogCommand" here, and
     * the caller reads it after the modal dialog closes.
     */
    private HashMap dialogResults = null;
    /**
     * Key channel shared with the search dialog. It is package-private so SollTextUpdater can read
     * its key, and its change listener routes every change to handlePropertyChange.
     */
    KeyModel bus;
    /**
     * Taken from LookupCache.getInstance in the editing constructor only.
     */
    private LookupCache session = null;
    /**
     * Row edited in place; the caller keeps the same reference, so the values applySoll writes
     * here are the ones the caller saves.
     */
    private ReportRow sollData = null;

    /**
     * Creates new form DlgSoll
     */
    public DlgSoll(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // This constructor sets no row, no results map and no bus, and skips loadData;
        // DlgSollLauncher uses it to show an empty form.
        initComponents();
        // The combos are filled only after initComponents has created them.
        this.attributCombo.populateAttributes();
        this.periodCombo.populatePeriods();
        this.depotField.load();
        OmUtil.centerOnScreen(this);
    }

    /**
     * Editing constructor. loadData runs last because selectAttribut, setSelectedItem and
     * selectById need the combo contents filled and the depot list loaded first.
     */
    public DlgSoll(java.awt.Frame parent,
            boolean modal,
            ReportRow soll,
            HashMap dialogResults) {
        super(parent, modal);
        this.sollData = soll;
        this.dialogResults = dialogResults;
        this.bus = new KeyModel();
        // Any change on the bus, such as one made while the search dialog is open, reaches
        // handlePropertyChange through this listener.
        this.bus.addChangeListener(new DlgSollPropertyListener(this));
        this.session = LookupCache.getInstance();
        initComponents();
        this.attributCombo.populateAttributes();
        this.periodCombo.populatePeriods();
        this.setIconImage(Branding.getInstance().getIconImage());
        this.depotField.load();
        OmUtil.centerOnScreen(this);
        loadData();
    }

    /**
     * Takes over the key chosen in the search dialog into the instrument field.
     */
    public void handlePropertyChange(PropertyChangeEvent evt) {
        // Queued with invokeLater so that the field update runs on the event thread after the
        // current event has finished, whatever thread fired the change.
        SwingUtilities.invokeLater(new SollTextUpdater(this));
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The five numeric FormattedInputFields hold decimal values read with getDecimalValue,
        // while remarkField holds plain text.
        formPanel = new javax.swing.JPanel();
        attributLabel = new de.dalridor.ui.CustomLabel();
        lcl2Label = new de.dalridor.ui.CustomLabel();
        lcl2Field = new de.dalridor.ui.FormattedInputField();
        lcl1Label = new de.dalridor.ui.CustomLabel();
        normalLabel = new de.dalridor.ui.CustomLabel();
        ucl1Label = new de.dalridor.ui.CustomLabel();
        ucl2Label = new de.dalridor.ui.CustomLabel();
        depotLabel = new de.dalridor.ui.CustomLabel();
        instrumentLabel = new de.dalridor.ui.CustomLabel();
        lcl1Field = new de.dalridor.ui.FormattedInputField();
        normalField = new de.dalridor.ui.FormattedInputField();
        ucl1Field = new de.dalridor.ui.FormattedInputField();
        ucl2Field = new de.dalridor.ui.FormattedInputField();
        depotField = new de.dalridor.bis.combo.KeyedComboBox();
        remarkField = new de.dalridor.ui.FormattedInputField();
        searchButton = new javax.swing.JButton();
        attributCombo = new AttributComboBoxModel();
        zeitBezugLabel = new de.dalridor.ui.CustomLabel();
        periodCombo = new PeriodComboBoxModel();
        buttonPanel = new javax.swing.JPanel();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog without writing to dialogResults,
        // so the caller's preset value stands.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        attributLabel.setText("Attribut");

        lcl2Label.setText("LCL2");

        lcl1Label.setText("LCL1");

        normalLabel.setText("Normal");

        ucl1Label.setText("UCL1");

        ucl2Label.setText("UCL2");

        depotLabel.setText("Depot");

        instrumentLabel.setText("Instrument");

        // The icon is built by BrandedIcon from a string, size 16, using the primary and secondary
        // branding colors.
        searchButton.setIcon(new BrandedIcon("\uf002", 16, Branding.getInstance().getPrimaryColor(), Branding.getInstance().getSecondaryColor()));
        searchButton.addActionListener(new SearchButtonListener(this));

        zeitBezugLabel.setText("Zeit-Bezug");

        // Horizontally, the labels form one column, the fields a second column that can stretch,
        // and the search button a third, 43 pixels wide.
        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(depotLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(instrumentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(attributLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lcl2Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lcl1Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(normalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ucl1Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ucl2Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(zeitBezugLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(periodCombo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(lcl2Field, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(lcl1Field, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(normalField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(ucl1Field, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(ucl2Field, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(depotField, javax.swing.GroupLayout.DEFAULT_SIZE, 415, java.lang.Short.MAX_VALUE)
                    .addComponent(remarkField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                    .addComponent(attributCombo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchButton, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Rows from top to bottom: attribute, LCL2, LCL1, Normal, UCL1, UCL2, period, depot, and
        // finally Instrument with remarkField and the search button. The period row and the
        // Instrument row align on center; the others align on baseline.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(attributLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(attributCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lcl2Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lcl2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lcl1Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lcl1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(normalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(normalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ucl1Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ucl1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ucl2Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ucl2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(zeitBezugLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(periodCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(depotLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(depotField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(instrumentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE))
        );

        // Each button reaches the dialog through its own listener class, which calls back into
        // applySoll or cancel.
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveButtonListener(this));
        buttonPanel.add(saveButton);

        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelButtonListener(this));
        buttonPanel.add(cancelButton);

        // The content pane stacks the form panel above the button panel, with an 18 pixel gap
        // between them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
            .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 541, java.lang.Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE))
        );

        // pack sizes the dialog to the preferred layout before the constructor centers it on
        // screen.
        pack();
    }

    /**
     * Mirrors loadData in reverse. Attribute id goes to label, LCL2 to maximum, LCL1 to minimum,
     * Normal to average, UCL1 to total, UCL2 to median, period text to note, depot id to sort
     * order, and remarkField text to code. Changing the mapping in one method needs the same
     * change in the other.
     */
    void applySoll(ActionEvent evt) {
        this.sollData.setLabel(((SollAttribut) this.attributCombo.getSelectedItem()).getId());
        this.sollData.setMaximum(this.lcl2Field.getDecimalValue());
        this.sollData.setMinimum(this.lcl1Field.getDecimalValue());
        this.sollData.setAverage(this.normalField.getDecimalValue());
        this.sollData.setTotal(this.ucl1Field.getDecimalValue());
        this.sollData.setMedian(this.ucl2Field.getDecimalValue());
        // Stores the period string itself, for example "MONAT", which loadData later selects again
        // by value.
        this.sollData.setNote((String) this.periodCombo.getSelectedItem());
        // The selected depot's id is stored in sortOrder and is restored through selectById in
        // loadData.
        this.sollData.setSortOrder(this.depotField.getSelectedId());
        this.sollData.setCode(this.remarkField.getText());
        // True makes editSoll take its save path once setVisible returns there.
        this.dialogResults.put("dialogCommand", new Boolean(true));
        // Hiding the dialog ends the modal wait in the caller, and dispose then releases the
        // window.
        setVisible(false);
        dispose();
    }

    /**
     * Records false so the caller takes its cancel path, then closes the dialog the same way
     * applySoll does.
     */
    final void cancel(ActionEvent evt) {
        this.dialogResults.put("dialogCommand", new Boolean(false));
        setVisible(false);
        dispose();
    }

    final void openSearch(ActionEvent evt) {
        // The search dialog receives bus, so its changes reach handlePropertyChange. Because it is
        // modal, this call blocks until it closes.
        new DlgWpSuche(JOptionPane.getRootFrame(), true, this.bus).setVisible(true);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Switches to Nimbus if it is installed. If it is missing or any exception occurs, the
        // default look and feel stays and the exception is logged.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DlgSoll.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DlgSoll.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DlgSoll.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DlgSoll.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event thread.
        EventQueue.invokeLater(new DlgSollLauncher());
    }

    /**
     * Fills the input fields from the edited entry.
     */
    private void loadData() {
        // A null label leaves the attribute combo untouched; an unknown label passes index -1 to
        // setSelectedIndex.
        this.attributCombo.selectAttribut(this.sollData.getLabel());
        // Each numeric field shows the row's value, or is set to empty text when that value is
        // null.
        if (this.sollData.getMaximum() != null) {
            this.lcl2Field.setDoubleValue(this.sollData.getMaximum());
        } else {
            this.lcl2Field.setText("");
        }
        if (this.sollData.getMinimum() != null) {
            this.lcl1Field.setDoubleValue(this.sollData.getMinimum());
        } else {
            this.lcl1Field.setText("");
        }
        if (this.sollData.getAverage() != null) {
            this.normalField.setDoubleValue(this.sollData.getAverage());
        } else {
            this.normalField.setText("");
        }
        if (this.sollData.getTotal() != null) {
            this.ucl1Field.setDoubleValue(this.sollData.getTotal());
        } else {
            this.ucl1Field.setText("");
        }
        if (this.sollData.getMedian() != null) {
            this.ucl2Field.setDoubleValue(this.sollData.getMedian());
        } else {
            this.ucl2Field.setText("");
        }
        if (this.sollData.getNote() != null) {
            this.periodCombo.setSelectedItem(this.sollData.getNote());
        } else {
            // A row without a stored period falls back to the first entry, "TAG".
            this.periodCombo.setSelectedIndex(0);
        }
        // sortOrder carries the depot id, matching what applySoll stores there.
        this.depotField.selectById(this.sollData.getSortOrder());
        // The row's code fills remarkField, the field beside the Instrument label.
        this.remarkField.setText(this.sollData.getCode());
    }

    // Variables declaration
    private JButton cancelButton;
    private JButton saveButton;
    private JButton searchButton;
    private KeyedComboBox depotField;
    private AttributComboBoxModel attributCombo;
    private PeriodComboBoxModel periodCombo;
    private JPanel formPanel;
    private JPanel buttonPanel;
    private CustomLabel zeitBezugLabel;
    private CustomLabel attributLabel;
    private CustomLabel depotLabel;
    private CustomLabel instrumentLabel;
    private CustomLabel lcl1Label;
    private CustomLabel lcl2Label;
    private CustomLabel normalLabel;
    private CustomLabel ucl1Label;
    private CustomLabel ucl2Label;
    /**
     * Package-private so SollTextUpdater can write the search key into it.
     */
    FormattedInputField remarkField;
    private FormattedInputField lcl1Field;
    private FormattedInputField lcl2Field;
    private FormattedInputField normalField;
    private FormattedInputField ucl1Field;
    private FormattedInputField ucl2Field;
    // End of variables declaration
}
