/*
 * Swing panel for importing securities transactions from an Excel file: the user picks a source
 * type in sourceCombo, a file path in pathField and a depot in depotBox, then starts the import.
 * Button, combo and path events arrive through small listener classes that call back into the
 * package-private methods here. A source change is queued on the event thread through
 * SourceSelectionTask, which clears or presets the path and depot. chooseFile creates a KeyModel
 * shared with the file chooser, whose change event reaches onPathChanged and copies the chosen
 * path into pathField. performImport reads the workbook rows and hands them, with the selected
 * depot id, to TransactionImporter or WpImportBuilder, chosen by the combo index.
 */
package de.dalridor.bis.importer;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.export.FileChooserFrame;
import de.dalridor.bis.util.excel.ExcelReader;
import de.dalridor.bis.util.excel.ExcelReaderFactory;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.KeyModel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

/**
 * Clientfenster zum Importieren von Wertpapiertransaktionen aus einer
 * Excel-Handelsdatei
 *
 */
public class ImportPanel extends JPanel {

    /**
     * Path holder shared with the file chooser; it is replaced on each chooseFile call and read
     * back in onPathChanged.
     */
    private KeyModel importSource;
    private JButton closeButton;
    private JButton importButton;
    private JButton browseButton;
    private JButton mappingButton;
    /**
     * Source type selector; performImport and SourceSelectionTask branch on its index, 0 for the
     * transaction journal file and 1 for the broker history, while the blank third entry selects
     * no importer.
     */
    JComboBox sourceCombo;
    /**
     * Depot selector; its selected id goes to the importers and the mapping dialog, and
     * selectCityIndexDepot scans its model rows to preselect a depot.
     */
    KeyedComboBox depotBox;
    private JLabel depotLabel;
    private JLabel placeholderLabel;
    private JPanel mappingPanel;
    private JPanel buttonPanel;
    private JPanel sourcePanel;
    private JLabel fileLabel;
    private JPanel typePanel;
    /**
     * Path of the Excel file to import; performImport reads and trims it, and onPathChanged and
     * SourceSelectionTask write it.
     */
    JTextField pathField;

    /**
     * Creates new form ImportPanel
     */
    public ImportPanel() {
        // depotBox is only created inside initComponents, so that call must come before load is
        // called on it.
        initComponents();
        depotBox.load();
    }

    /**
     * Builds four titled sub-panels (source type, file path, depot mapping, buttons) and connects
     * each control to a listener that calls back into this panel; the outer GroupLayout stacks
     * them in the order type, source, mapping, buttons, each stretched to the full width.
     */
    private void initComponents() {

        placeholderLabel = new JLabel();
        typePanel = new JPanel();
        sourceCombo = new JComboBox();
        mappingPanel = new JPanel();
        depotLabel = new JLabel();
        depotBox = new KeyedComboBox();
        mappingButton = new JButton();
        buttonPanel = new JPanel();
        importButton = new JButton();
        closeButton = new JButton();
        sourcePanel = new JPanel();
        fileLabel = new JLabel();
        pathField = new JTextField();
        browseButton = new JButton();

        placeholderLabel.setText("jLabel2");

        typePanel.setBorder(BorderFactory.createTitledBorder("Was soll importiert werden?"));

        // The order of the entries matters: performImport and SourceSelectionTask map index 0 and
        // index 1 to their importers, so reordering the entries changes which importer runs; the
        // blank third entry has no case in either switch.
        sourceCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Transaktionen - Tradingtagebuch f\u00fcr Trader (XLS-Datei)",
                "Handelsverlauf - Broker-Schnittstelle (XLS-Datei)",
                " "}));
        sourceCombo.setToolTipText("");
        sourceCombo.addItemListener(new SourceChangeListener(this));

        GroupLayout typePanelLayout = new GroupLayout(typePanel);
        typePanel.setLayout(typePanelLayout);
        // The combo has a minimum width of 0, a preferred width of 546 and an unbounded maximum,
        // so it grows with the panel.
        typePanelLayout.setHorizontalGroup(
                typePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(typePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(sourceCombo, 0, 546, Short.MAX_VALUE)
                                .addContainerGap())
        );
        typePanelLayout.setVerticalGroup(
                typePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(typePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(sourceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(13, Short.MAX_VALUE))
        );

        mappingPanel.setBorder(BorderFactory.createTitledBorder("Import-Zuordnung"));

        depotLabel.setText("Depot");

        mappingButton.setText("Instrumenten-Mapping");
        mappingButton.setToolTipText("Mapping-Tabelle der Handelsinstrumente");
        mappingButton.addActionListener(new MappingButtonListener(this));

        GroupLayout mappingPanelLayout = new GroupLayout(mappingPanel);
        mappingPanel.setLayout(mappingPanelLayout);
        mappingPanelLayout.setHorizontalGroup(
                mappingPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(mappingPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(depotLabel)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(mappingPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(mappingPanelLayout.createSequentialGroup()
                                                .addComponent(mappingButton)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(depotBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                )
                                .addContainerGap())
        );
        mappingPanelLayout.setVerticalGroup(
                mappingPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(mappingPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(mappingPanelLayout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(depotLabel)
                                        .addComponent(depotBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(mappingButton)
                                .addContainerGap(14, Short.MAX_VALUE))
        );

        importButton.setMnemonic('I');
        importButton.setText("Importieren");
        importButton.setToolTipText("Import durchf\u00fchren");
        // Each listener class holds this panel and calls one handler on it; for example,
        // ImportButtonListener calls performImport.
        importButton.addActionListener(new ImportButtonListener(this));
        buttonPanel.add(importButton);

        closeButton.setMnemonic('n');
        closeButton.setText("Schlie\u00dfen");
        closeButton.setToolTipText("Fenster schlie\u00dfen");
        closeButton.addActionListener(new CloseButtonListener(this));
        buttonPanel.add(closeButton);

        sourcePanel.setBorder(BorderFactory.createTitledBorder("Import-Quelle"));

        fileLabel.setText("Datei");

        browseButton.setText("...");
        browseButton.addActionListener(new BrowseButtonListener(this));

        GroupLayout sourcePanelLayout = new GroupLayout(sourcePanel);
        sourcePanel.setLayout(sourcePanelLayout);
        sourcePanelLayout.setHorizontalGroup(
                sourcePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(sourcePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(fileLabel)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(pathField)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(browseButton)
                                .addGap(6, 6, 6))
        );
        sourcePanelLayout.setVerticalGroup(
                sourcePanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(sourcePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(sourcePanelLayout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(fileLabel)
                                        .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(browseButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(mappingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(typePanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(sourcePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // A fixed 18-pixel gap separates the source panel from the mapping panel; the other gaps
        // use the look and feel's related spacing.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(typePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(sourcePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(mappingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    //Listener für Eventdelegat
    /**
     * Auswahl der Importquelle ersetzen (TTB, Broker)
     *
     * @param evt
     */
    void onSourceChanged(ItemEvent evt) {
        // A JComboBox fires one event for deselecting the old item and one for selecting the new
        // item, so a single change queues two tasks; both read the index only when they run, so
        // they apply the same preset.
        SwingUtilities.invokeLater(new SourceSelectionTask(this));
    }

    //Click auf "Durchsuchen" bei Dateipfad
    void chooseFile(ActionEvent evt) {
        //Bisher kein Änderungsevent erhalten
        importSource = new KeyModel();
        // A new model is created on each click, starting from an empty key when the field is
        // blank.
        importSource.setKey("");

        // The text is tested before trimming, so a field of two spaces passes this test and the
        // key becomes the trimmed, empty string.
        if (pathField.getText().length() > 0) {
            //entfernt ggf. vorhandenen Leerstring
            importSource.setKey(pathField.getText().trim());
        }
        //Property-Event erst durch Dateiauswahl
        importSource.addChangeListener(new PathChangeListener(this));
        // The chooser receives the shared model; the file selected there becomes its key, and the
        // registered listener copies that key into pathField.
        FileChooserFrame fc = new FileChooserFrame(importSource, 0);
        AppConfig2.getInstance().showDialogFrame(fc, "Import Quellpfad angeben", true);
    }

    //Import durchführen! Typ wählen
    final void performImport(ActionEvent evt) {
        //Quelldatei prüfen
        if (!pathField.getText().isEmpty()) {
            // A field containing only spaces passes the isEmpty test above and is rejected here by
            // isFile, which shows the missing-file error.
            File f = new File(pathField.getText().trim());
            if (f.isFile()) {
                //Workbook-Handler für Datei holen
                ExcelReaderFactory factory = new ExcelReaderFactory();
                // The reader is chosen by the file extension; when the factory returns null the
                // method ends without any message.
                ExcelReader workbook = factory.createReader(OmUtil.fileExtension(f));
                if (workbook != null) {
                    //Sheet laden
                    Vector rows = workbook.readRows(pathField.getText().trim());
                    // Auswahl des Importers
                    ImportStatus status = null;

                    // Index 0 builds a TransactionImporter, which loads, builds and saves the
                    // records in its constructor; index 1 goes through createImport; any other
                    // index leaves status null, so nothing is imported and no message is shown.
                    switch (sourceCombo.getSelectedIndex()) {
                        case 0:
                            //Transaktionsimport
                            status = new TransactionImporter(rows, depotBox.getSelectedId());
                            break;
                        case 1:
                            //CityIndex
                            status = createImport(rows, depotBox.getSelectedId());
                            break;
                    }

                    // Success is reported only when isImported() is true; for TransactionImporter
                    // this means at least one insert succeeded, and failed inserts produce no
                    // dialog here.
                    if (status != null && status.isImported()) {
                        JOptionPane.showMessageDialog(this,
                                "Import in den Transaktionsstapel abgeschlossen!",
                                "Import", JOptionPane.INFORMATION_MESSAGE);
                    }
                }

            } else {
                // Also shown when the path names a directory, because isFile returns false for
                // directories; an empty field skips all checks silently.
                JOptionPane.showMessageDialog(this, "Die angegebene Datei existiert nicht!", "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Builds the broker-history importer only when both rows and a depot id are present; a missing
     * depot shows a hint, while null rows with a depot set return null without a message.
     */
    private ImportStatus createImport(Vector rows, Integer depotId) {
        WpImportBuilder builder = null;
        if (rows != null && depotId != null) {
            //CityIndex Builder
            builder = new WpImportBuilder(rows, depotId);
        } else if (depotId == null) {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                    "Bitte bei Import-Zuordnung ein Depot ausw\u00e4hlen!",
                    "Hinweis", JOptionPane.INFORMATION_MESSAGE);
        }
        return builder;
    }

    /**
     * Closes the internal frame currently selected on the application's desktop pane, without
     * looking up the frame that holds this panel; if a frame listener vetoes the close, the veto
     * is logged and the frame stays open.
     */
    final void closeWindow(ActionEvent evt) {
        try {
            AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            // The cursor is reset only after a successful close; after a veto it is left
            // unchanged.
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } catch (PropertyVetoException pve) {
            java.util.logging.Logger.getLogger(this.getClass().getName()).log(java.util.logging.Level.SEVERE, "Ausnahmefehler beim Schlie\u00dfen des Fensters", pve);
        }
    }

    final void openMapping(ActionEvent evt) {
        // MappingWindowTask builds the dialog later on the event thread and reads depotBox's
        // selected id at that time.
        SwingUtilities.invokeLater(new MappingWindowTask(this));
    }

    public void onPathChanged(PropertyChangeEvent evt) {
        // Copies the chooser's result from the shared model into the field, trimmed; it depends on
        // chooseFile having set importSource, the only place where this listener is registered.
        pathField.setText(importSource.getKey().trim());
    }

    /**
     * Wählt automatisch bei CityIndex-Import das entsprechende Depot aus
     */
    final void selectCityIndexDepot() {
        // Each model element is cast to a Vector holding the depot id at index 0 and the
        // description at index 1; elements with fewer than two entries are skipped.
        for (int i = 0; i < depotBox.getModel().getSize(); i++) {
            //Beschreibung prüfen
            String des;
            Vector row = (Vector) depotBox.getModel().getElementAt(i);
            if (row.size() > 1) {
                //2.Spalte enthält die Beschreibung
                des = (String) row.get(1);
                // The match ignores case and takes the first depot found, so a description such as
                // "My CityIndex CFD" is selected; if no description matches, the current selection
                // is left unchanged.
                if (des.toLowerCase().contains("cityindex") || des.toLowerCase().contains("city index")) {
                    //Depot gefunden, auswählen und abbrechen
                    depotBox.selectById(((Integer) row.get(0)));
                    return;
                }
            }
        }
    }
}
