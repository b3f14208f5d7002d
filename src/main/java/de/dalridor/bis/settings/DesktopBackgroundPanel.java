/*
 * Lets the user set the desktop background image path, its placement (top left or centred) and
 * whether a centred image is re-centred whenever the desktop size changes. The constructor loads
 * these from the static AppConfig fields into the controls, and save writes them back in the same
 * string encoding. validateInput checks the path and fills a result row that getValidationResults
 * hands out. The browse button opens a file selection dialog through a KeyModel whose change
 * listener copies the chosen path into the text field. The refresh check box is enabled only while
 * the centred placement is chosen.
 */
package de.dalridor.bis.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

/**
 * Panel für die Einstellungen des Desktop-Hintergrundbildes
 */
public class DesktopBackgroundPanel extends javax.swing.JPanel {

    /**
     * Fetched from AppConfig2.getInstance() on each browse and used to show the file selection
     * dialog.
     */
    private AppConfig2 frameManager;
    /**
     * Holds the rows of the last validateInput call; each row is a two-element Vector of a Boolean
     * result and a message text.
     */
    private java.util.Vector validationResults = new Vector();
    /**
     * A new instance is made on each browse; the change listener reads its key through this field
     * to fill pathField.
     */
    de.dalridor.ui.KeyModel fileChooser;

    /**
     * Creates new form DesktopBackgroundPanel
     */
    public DesktopBackgroundPanel() {
        // Must run first, because it creates every component used below.
        initComponents();
        // initComponents creates the group but never adds the radios, so they only become mutually
        // exclusive here.
        this.placementGroup.add(this.topLeftRadio);
        this.placementGroup.add(this.centeredRadio);
        // An empty stored path leaves the text field as initComponents left it.
        if(!AppConfig.backgroundImage.isEmpty()) {
            this.pathField.setText(AppConfig.backgroundImage);
        }
        // "0" means top left; any other value selects centred, and save writes "1" for it.
        if(AppConfig.backgroundImagePos.equalsIgnoreCase("0")) {
            this.topLeftRadio.setSelected(true);
            // Selecting a radio also fires its item listener, which sets the same enabled state;
            // this call sets it explicitly as well.
            this.alwaysRefreshCheckBox.setEnabled(false);
        } else {
            this.centeredRadio.setSelected(true);
            this.alwaysRefreshCheckBox.setEnabled(true);
        }
        
        // Only "0" clears the check box; any other stored value checks it, matching the "1"/"0"
        // that save writes.
        if(AppConfig.backgroundImagePosRefresh.equalsIgnoreCase("0")) {
            this.alwaysRefreshCheckBox.setSelected(false);
        } else {
            this.alwaysRefreshCheckBox.setSelected(true);
        }
    }

    /**
     * Validierung der Eingaben
     * @return true, wenn die Eingaben gültig sind, sonst false
     */
    public boolean validateInput() {
        // Only one check is made, so checked ends as 0 or 1 and the result is true exactly when
        // that check passed.
        boolean valid = false;
        int checked = 0;
        // A fresh Vector replaces the previous results, so the old rows do not pile up.
        this.validationResults = new Vector();
        Vector row = new Vector();

        // An empty or blank path counts as valid, meaning no background image.
        if (!(this.pathField.getText().trim().isEmpty())) {
            File file = new File(this.pathField.getText().trim());
            if (file.exists()) {
                String name = file.getName();
                // Takes the last four characters of the name; Math.max keeps short names whole,
                // e.g. "a.p" stays "a.p". "bild.jpeg" yields "jpeg" and fails, while "foto.PNG"
                // yields ".PNG" and passes because case is ignored.
                String extension = name.substring(Math.max(0, name.length() - 4), name.length());
                if ((extension.equalsIgnoreCase(".png")) || (extension.equalsIgnoreCase(".jpg"))) {
                    ++checked;
                    row.add(new Boolean(true));
                    row.add("Hintergrundbild ist korrekt!");
                } else {
                    row.add(new Boolean(false));
                    row.add("Das angegebene Hintergrundbild ist keine g\ufffdltige Bilddatei im JPG- oder PNG-Format!");
                }
            } else {
                row.add(new Boolean(false));
                row.add("Das angegebene Hintergrundbild existiert nicht!");
            }
        } else {
            ++checked;
            row.add(new Boolean(true));
            row.add("Es wurde kein Hintergrundbild angegeben!");
        }

        this.validationResults.add(row);

        if (checked != 0) {
            valid = true;
        }

        return valid;
    }

    /**
     * Speichern der Dialogeinstellungen
     */
    public void save() {
        // Stored trimmed, so surrounding spaces never reach AppConfig; save does not call
        // validateInput itself.
        AppConfig.backgroundImage = this.pathField.getText().trim();
        // Encodes placement as "0" for top left and "1" for centred, the inverse sense of the
        // refresh flag below.
        AppConfig.backgroundImagePos = this.topLeftRadio.isSelected() ? "0" : "1";
        // The check box state is saved even while it is disabled by the top-left placement.
        AppConfig.backgroundImagePosRefresh = this.alwaysRefreshCheckBox.isSelected() ? "1" : "0";
    }

    /**
     * Liefert das Ergebnis der Validierung der Eingaben.
     * @return das Ergebnis der Validierung der Eingaben
     */
    java.util.Vector getValidationResults() {
        // Returns the Vector itself; the next validateInput call replaces it rather than changing
        // it.
        return this.validationResults;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created here, but the radio buttons are added to it in the constructor.
        placementGroup = new javax.swing.ButtonGroup();
        backgroundLabel = new de.dalridor.ui.CustomLabel();
        pathField = new de.dalridor.ui.FormattedInputField();
        browseButton = new javax.swing.JButton();
        alwaysRefreshCheckBox = new de.dalridor.ui.CheckBox();
        topLeftRadio = new de.dalridor.ui.InteractiveRadioButton();
        centeredRadio = new de.dalridor.ui.InteractiveRadioButton();
        placementLabel = new de.dalridor.ui.CustomLabel();

        backgroundLabel.setText("Hintergrundbild");

        browseButton.setText("...");
        browseButton.setToolTipText("Dateiauswahldialog f\ufffdr Hintergrundbild");
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Routes the button click to onBrowse, which opens the file selection dialog.
                onBrowse(evt);
            }
        });

        alwaysRefreshCheckBox.setText("immer aktualisieren");
        alwaysRefreshCheckBox.setToolTipText("Hintergrundbild bei Gr\ufffd\ufffden\ufffdnderungen des Desktops neu zentrieren");
        // Starts disabled to match the default top-left selection below; the constructor then sets
        // both from AppConfig.
        alwaysRefreshCheckBox.setEnabled(false);

        topLeftRadio.setSelected(true);
        topLeftRadio.setText("links oben");
        topLeftRadio.setToolTipText("Hintergrundbild in der linken oberen Ecke des Desktops positionieren");
        topLeftRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                // Reacts to both selection and deselection of this button.
                onTopLeftChanged(evt);
            }
        });

        centeredRadio.setText("mittig");
        centeredRadio.setToolTipText("Hintergrundbild mittig auf dem Desktop plazieren");
        centeredRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                onCenteredChanged(evt);
            }
        });

        placementLabel.setText("Positionierung");

        // Lays the labels out in a left column and the controls in a right column, with the path
        // field at a fixed preferred width of 437.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(backgroundLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(placementLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(centeredRadio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(alwaysRefreshCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(topLeftRadio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, 437, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(browseButton)))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        // Three rows: path with browse button, top-left radio, then centred radio with the refresh
        // check box; the trailing gap of at least 390 keeps them at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(backgroundLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(topLeftRadio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(placementLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(centeredRadio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(alwaysRefreshCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(390, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Seeds a new KeyModel with the current path so the dialog can start from it, and listens for
     * the chosen path to write it back into pathField.
     */
    private void onBrowse(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onBrowse
        // Einstellungen für den Dateiauswahldialog vornehmen
        frameManager = AppConfig2.getInstance();
        fileChooser = new de.dalridor.ui.KeyModel();
        // Checks the untrimmed length, so whitespace-only text still gives the key "" after
        // trimming, the same as the else branch.
        if (this.pathField.getText().length() > 0) {
            fileChooser.setKey(this.pathField.getText().trim());
        } else {
            fileChooser.setKey("");
        }

        // PropertyChangeListener erzeugen und hinzufügen,
        // der auf Änderungen warten wird
        fileChooser.addChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Called for every property change of the model, whatever property changed.
                updatePath(pce);
            }

            // Reads the key through the fileChooser field, trims it and overwrites the text field.
            private void updatePath(PropertyChangeEvent pce) {
                // Pfad auslesen und ins entsprechende Textfeld eintragen

                pathField.setText(fileChooser.getKey().trim());
            }
        });

        // Dateiauswahldialog erzeugen
        FileSelectionDialog dialog = new FileSelectionDialog(fileChooser, "png", "PNG-Bilddatei");
        // Filter für JPG-Bilddateien hinzufügen
        dialog.addFileFilter("jpg", "JPG-Bilddatei");

        // Dialog anzeigen
        frameManager.showDialogFrame(dialog, "Bilddatei im JPG- oder PNG-Format ausw\ufffdhlen", true);
    }//GEN-LAST:event_onBrowse

    /**
     * Runs on any state change of the top-left radio and disables the refresh check box.
     */
    private void onTopLeftChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_onTopLeftChanged
        this.setAlwaysRefreshEnabled(false);
    }//GEN-LAST:event_onTopLeftChanged

    /**
     * Runs on any state change of the centred radio and enables the refresh check box.
     */
    final void onCenteredChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_onCentered
        this.setAlwaysRefreshEnabled(true);
    }//GEN-LAST:event_onCentered

    /**
     * Only changes whether the check box is enabled; its checked state is kept.
     */
    private void setAlwaysRefreshEnabled(boolean flag) {
        this.alwaysRefreshCheckBox.setEnabled(flag);
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private de.dalridor.ui.CheckBox alwaysRefreshCheckBox;
    private de.dalridor.ui.CustomLabel backgroundLabel;
    private javax.swing.JButton browseButton;
    private de.dalridor.ui.InteractiveRadioButton centeredRadio;
    private de.dalridor.ui.CustomLabel placementLabel;
    private javax.swing.ButtonGroup placementGroup;
    /**
     * Package-private, so other classes in this package can read it directly.
     */
    de.dalridor.ui.FormattedInputField pathField;
    private de.dalridor.ui.InteractiveRadioButton topLeftRadio;
    // End of variables declaration//GEN-END:variables
}
