/*
 * Wraps a JFileChooser in a panel. When the user approves a file, its path is written into a
 * KeyModel given through setPathHolder. After any chooser action, the desktop pane's selected
 * internal frame is closed. setPathHolder also preselects the file named by the holder's current
 * key, so call it before the panel is shown. Callers can add filters and set the selection mode
 * before use.
 */
package de.dalridor.ui;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.ImageFileFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class FileChooserPanel extends JPanel {

    String filterDescription = "";
    ExtensionFileFilter extensionFilter;
    /**
     * Receives the approved path; while it is null, an approved selection is dropped without
     * error.
     */
    private KeyModel pathHolder = null;
    private JFileChooser fileChooser;

    /** Creates new form FileChooserPanel */
    public FileChooserPanel() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        fileChooser = new JFileChooser();
        fileChooser.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                handleChooserAction(evt);
            }
        });


        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(fileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(fileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    private void handleChooserAction(ActionEvent evt) {
        int state = 0;
        // "ApproveSelection" is the command JFileChooser sends on approve; a cancel skips the path
        // handling and goes straight to closing the frame.
        if (evt.getActionCommand().equals("ApproveSelection")) {
            File choosedFile = fileChooser.getSelectedFile();
            if (choosedFile != null) {
                String path = choosedFile.getPath();
                if (pathHolder != null) {
                    pathHolder.setKey(path);
                }
            }
        }

        // the chooser's frame is closed on approve as well as on cancel
        try {
            AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
        } catch (PropertyVetoException ex) {
            // A vetoed close is only logged at INFO, and the frame stays open.
            Logger.getLogger(getClass().getName()).log(Level.INFO, "Problem beim Schließen des aktuellen Fensters (PnlJFileChooser).", ex);
        }
    }

    /**
     * Each call creates and adds a new filter, so several calls offer several filters in the
     * chooser; the extensionFilter field keeps only the most recent one.
     */
    public void addExtensionFilter(String filterExtension, String filterDescription) {
        this.filterDescription = filterExtension;

        extensionFilter = new ExtensionFileFilter();
        extensionFilter.addExtension(filterExtension);
        extensionFilter.setDescription(filterDescription);
        fileChooser.addChoosableFileFilter(extensionFilter);
    }

    public void addChoosableFilter(ImageFileFilter anyFilter) {
        fileChooser.addChoosableFileFilter(anyFilter);
    }

    public Object getPathHolder() {
        return pathHolder;
    }

    /**
     * Requires a non-null holder whose key is non-null. An empty key leaves the chooser's current
     * selection unchanged; otherwise the trimmed key is preselected as a file.
     */
    public void setPathHolder(KeyModel pathHolder) {
        this.pathHolder = pathHolder;
        if (pathHolder.getKey().length() > 0) {
            File f = new File(pathHolder.getKey().trim());
            fileChooser.setSelectedFile(f);
        }


    }

    /**
     * mode takes the JFileChooser constants, such as FILES_ONLY or DIRECTORIES_ONLY.
     */
    public void setSelectionMode(int mode) {
        fileChooser.setFileSelectionMode(mode);
    }
}
