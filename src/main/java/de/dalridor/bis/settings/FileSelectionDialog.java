/*
 * Places one FileChooserPanel in an internal frame and configures it from the constructor
 * arguments: a first extension filter and the KeyModel that receives the chosen path. More filters
 * can be appended later through addFileFilter.
 */
package de.dalridor.bis.settings;

import de.dalridor.ui.FileChooserPanel;
import de.dalridor.ui.KeyModel;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

/**
 * Dateiauswahl-Dialog: der gewählte Pfad wird in das übergebene KeyModel geschrieben.
 */
public class FileSelectionDialog extends JInternalFrame {

    private FileChooserPanel chooserPanel;

    public FileSelectionDialog(KeyModel keyModel, String extension, String description) {
        // initComponents must run first because it creates chooserPanel; the two calls below would
        // otherwise hit a null field.
        initComponents();
        chooserPanel.addExtensionFilter(extension, description);
        chooserPanel.setPathHolder(keyModel);
    }

    /**
     * Fügt einen weiteren Dateifilter hinzu
     */
    public void addFileFilter(String extension, String description) {
        chooserPanel.addExtensionFilter(extension, description);
    }

    private void initComponents() {
        chooserPanel = new FileChooserPanel();
        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        // The preferred size is 624 wide and 430 high, the minimum is taken from the panel, and
        // Short.MAX_VALUE lets it stretch with the frame.
        contentPaneLayout.setHorizontalGroup(
                contentPaneLayout.createParallelGroup()
                        .addComponent(chooserPanel, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE));
        contentPaneLayout.setVerticalGroup(
                contentPaneLayout.createParallelGroup()
                        .addComponent(chooserPanel, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE));
        pack();
    }
}
