/*
 * Shows an internal "about" window with two tabs: a centered logo on the first tab and a read-only
 * table of runtime and application facts on the second. The constructor builds the Swing
 * components and their layout first. It then sets the logo from the branding path and copies the
 * facts into the fields. The values come from JVM system properties, the default toolkit's screen
 * size, and static values in AppConfig and AppConfig2. Nothing is refreshed on its own; the text
 * stays as written until fillSystemInfo runs again.
 */
package de.dalridor.bis.settings;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import de.dalridor.branding.Branding;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;

/**
 * Holds every component as a private field, so only this class writes to them. The window has no
 * listeners or actions of its own beyond the standard frame buttons enabled in initComponents.
 */
public class AboutFrame extends javax.swing.JInternalFrame {

  /**
   * Creates new form AboutFrame
   */
  public AboutFrame() {
    // Must run before the next two lines, because it creates logoLabel and every text field that
    // they write to; reordering would dereference null fields.
    initComponents();
    // Class.getResource resolves the branding path relative to this class's package unless the
    // path starts with a slash, so the logo file must be on the classpath at that location.
    this.logoLabel.setIcon(new ImageIcon(getClass().getResource(Branding.getInstance().getLogoPath())));
    // Runs once here; later calls overwrite each field's text with freshly read values.
    fillSystemInfo();
  }

  /**
   * Retrieves Properties from runtime and fills the detailsPanel with them.
   */
  public void fillSystemInfo() {
    // Reads the size of the primary screen at call time, so a changed resolution only appears
    // after another call.
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Joins name, version and architecture with single spaces; only the name is trimmed, so stray
    // whitespace in the other two properties stays in the text.
    osField.setText(System.getProperty("os.name").trim() + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch"));
    // Dimension.getWidth returns a double, which is boxed and then truncated to int, so 1920.0
    // becomes the text "1920" with no decimal part.
    String width = String.valueOf(((Double) d.getWidth()).intValue());
    String height = String.valueOf(((Double) d.getHeight()).intValue());
    // Builds text of the form "1920 x 1080 Punkte" from the two truncated values.
    screenResolutionField.setText(width + " x " + height + " Punkte");
    javaVersionField.setText(System.getProperty("java.version"));
    vmField.setText(System.getProperty("java.vm.version"));
    userField.setText(System.getProperty("user.name"));
    // Shows the user's home directory. The working directory below is the JVM's current directory,
    // which can differ from it.
    userDirField.setText(System.getProperty("user.home"));
    workDirField.setText(System.getProperty("user.dir"));
    // The four directory values and the config file path are static fields read as they are at
    // call time, so changes made to them elsewhere show up on the next call.
    backupDirField.setText(AppConfig.backupDir);
    documentDirField.setText(AppConfig.reportsDir);
    clipboardImportField.setText(AppConfig.clipboardDir);
    logDirField.setText(AppConfig.logDir);
    // Only the config file path is trimmed, removing leading and trailing whitespace; the
    // directory paths above are shown unchanged.
    configFileField.setText(AppConfig.configFile.trim());
    programVersionField.setText(AppConfig2.getVersion());
    // Shows a fixed literal rather than a value read at runtime.
    htmlEditorVersionField.setText("1.8");
    databaseVersionField.setText(String.valueOf(AppConfig2.getPort()));
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
  private void initComponents() {

    // All components are created before any is configured or placed, so the layout code below can
    // refer to every one of them.
    tabbedPane = new javax.swing.JTabbedPane();
    infoPanel = new javax.swing.JPanel();
    logoLabel = new javax.swing.JLabel();
    detailsPanel = new javax.swing.JPanel();
    workDirLabel = new de.dalridor.ui.CustomLabel();
    workDirField = new FormattedInputField();
    osLabel = new de.dalridor.ui.CustomLabel();
    osField = new FormattedInputField();
    javaVersionLabel = new de.dalridor.ui.CustomLabel();
    javaVersionField = new FormattedInputField();
    vmLabel = new de.dalridor.ui.CustomLabel();
    vmField = new FormattedInputField();
    databaseVersionLabel = new de.dalridor.ui.CustomLabel();
    databaseVersionField = new FormattedInputField();
    userLabel = new de.dalridor.ui.CustomLabel();
    userField = new FormattedInputField();
    userDirLabel = new de.dalridor.ui.CustomLabel();
    userDirField = new FormattedInputField();
    backupDirLabel = new de.dalridor.ui.CustomLabel();
    backupDirField = new FormattedInputField();
    documentDirField = new FormattedInputField();
    documentDirLabel = new de.dalridor.ui.CustomLabel();
    logDirLabel = new de.dalridor.ui.CustomLabel();
    logDirField = new FormattedInputField();
    configFileLabel = new de.dalridor.ui.CustomLabel();
    configFileField = new FormattedInputField();
    programVersionLabel = new de.dalridor.ui.CustomLabel();
    programVersionField = new FormattedInputField();
    htmlEditorVersionLabel = new de.dalridor.ui.CustomLabel();
    htmlEditorVersionField = new FormattedInputField();
    screenResolutionLabel = new de.dalridor.ui.CustomLabel();
    screenResolutionField = new FormattedInputField();
    clipboardImportLabel = new CustomLabel();
    clipboardImportField = new FormattedInputField();

    // Enables the close, iconify, maximize and resize controls of the internal frame.
    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);

    // Loads the bundle for the default locale; getString throws MissingResourceException if a key
    // is absent, which would abort construction of the window.
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
    setTitle(bundle.getString("ueber")); // NOI18N
    // Because the preferred size is set explicitly, the pack call at the end sizes the frame to
    // 579 by 486 rather than to the sum of its contents.
    setPreferredSize(new java.awt.Dimension(579, 486));

    // BorderLayout with the logo in CENTER lets the logo area take all space in the tab, and the
    // horizontal alignment keeps the icon centered within it.
    infoPanel.setLayout(new java.awt.BorderLayout());

    logoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    infoPanel.add(logoLabel, java.awt.BorderLayout.CENTER);

    // Tabs are indexed in the order added, so Info is index 0 and Details is index 1.
    tabbedPane.addTab("Info", infoPanel);

    workDirLabel.setText("Arbeits-Verzeichnis");

    // Each value field is made non-editable so the user can only view what fillSystemInfo writes;
    // each field below follows the same pattern.
    workDirField.setEditable(false);

    osLabel.setText("Betriebssystem");

    osField.setEditable(false);

    javaVersionLabel.setText("Java-Version");

    javaVersionField.setEditable(false);

    vmLabel.setText("VM");

    vmField.setEditable(false);

    databaseVersionLabel.setText("Datenbankversion");

    databaseVersionField.setEditable(false);

    userLabel.setText("Benutzer");

    userField.setEditable(false);

    userDirLabel.setText("Benutzer-Verzeichnis");

    userDirField.setEditable(false);

    backupDirLabel.setText("Backup-Verzeichnis");

    backupDirField.setEditable(false);

    documentDirField.setEditable(false);

    documentDirLabel.setText("Dokument-Verzeichnis");

    logDirLabel.setText("Protokoll-Verzeichnis");

    logDirField.setEditable(false);

    configFileLabel.setText("Konfigurationsdatei");

    configFileField.setEditable(false);

    programVersionField.setEditable(false);

    programVersionLabel.setText("Programmversion");

    htmlEditorVersionField.setEditable(false);

    htmlEditorVersionLabel.setText("Html-Editorversion");

    // This label is the only one besides the title whose text comes from the resource bundle; the
    // other labels use fixed German text.
    screenResolutionLabel.setText(bundle.getString("bildschirmaufloesung")); // NOI18N

    screenResolutionField.setEditable(false);

    clipboardImportLabel.setText("Clipboard Import-Verzeichnis");

    clipboardImportField.setEditable(false);

    // GroupLayout requires every component to appear in both the horizontal and the vertical
    // group. A component added to one group but not the other makes the layout fail at run time.
    javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
    detailsPanel.setLayout(detailsPanelLayout);
    // Lays out two columns: all labels at their preferred width, then an unrelated-size gap, then
    // all fields. Each field prefers 479 pixels and can grow up to Short.MAX_VALUE, so the fields
    // widen with the frame while the labels keep their width. The clipboard field uses its default
    // preferred width instead of 479.
    detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createSequentialGroup().addContainerGap().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(userLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(userDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(workDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(backupDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(documentDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(configFileLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(logDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(databaseVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(javaVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(vmLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(osLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(programVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(htmlEditorVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(screenResolutionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(clipboardImportLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(databaseVersionField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(configFileField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(logDirField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(backupDirField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(workDirField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(userDirField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(userField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(vmField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(javaVersionField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(osField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(programVersionField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(htmlEditorVersionField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(screenResolutionField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(documentDirField, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE).addComponent(clipboardImportField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

    // Stacks one row per label and field pair in this order: OS, screen resolution, Java version,
    // VM, then a fixed 32-pixel gap, then user, user directory, working directory, backup,
    // document, clipboard, log, config file, program version, HTML editor and the value from
    // getPort. Rows use either CENTER or BASELINE alignment. The order of rows here, not the
    // horizontal group, decides the top-to-bottom order on screen.
    detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createSequentialGroup().addContainerGap().addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(osLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(osField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(screenResolutionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(screenResolutionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(javaVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(javaVersionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(vmLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(vmField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(32, 32, 32).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(userLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(userField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(userDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(userDirField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(workDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(workDirField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(backupDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(backupDirField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(documentDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(documentDirField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(clipboardImportLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(clipboardImportField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(logDirLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(logDirField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(configFileLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(configFileField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(programVersionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(programVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(htmlEditorVersionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(htmlEditorVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(databaseVersionLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(databaseVersionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

    // Added after its layout is complete, as the second tab.
    tabbedPane.addTab("Details", detailsPanel);

    // The internal frame's content pane uses BorderLayout, so the tabbed pane fills the whole
    // window.
    getContentPane().add(tabbedPane, java.awt.BorderLayout.CENTER);

    // Must follow all adds and layout setup; it validates the hierarchy and applies the preferred
    // size set earlier.
    pack();
  }// </editor-fold>
  
  // Variables declaration
  private de.dalridor.ui.CustomLabel clipboardImportLabel;
  /**
   * First tab's panel; holds only the logo label.
   */
  private javax.swing.JPanel infoPanel;
  /**
   * Second tab's panel, laid out by the GroupLayout built in initComponents.
   */
  private javax.swing.JPanel detailsPanel;
  private javax.swing.JTabbedPane tabbedPane;
  /**
   * Has no text; its only content is the icon set in the constructor.
   */
  private javax.swing.JLabel logoLabel;
  private de.dalridor.ui.CustomLabel databaseVersionLabel;
  private de.dalridor.ui.CustomLabel backupDirLabel;
  private de.dalridor.ui.CustomLabel screenResolutionLabel;
  private de.dalridor.ui.CustomLabel documentDirLabel;
  private de.dalridor.ui.CustomLabel htmlEditorVersionLabel;
  private de.dalridor.ui.CustomLabel javaVersionLabel;
  private de.dalridor.ui.CustomLabel configFileLabel;
  private de.dalridor.ui.CustomLabel logDirLabel;
  private de.dalridor.ui.CustomLabel osLabel;
  private de.dalridor.ui.CustomLabel programVersionLabel;
  private de.dalridor.ui.CustomLabel userLabel;
  private de.dalridor.ui.CustomLabel workDirLabel;
  private de.dalridor.ui.CustomLabel userDirLabel;
  private de.dalridor.ui.CustomLabel vmLabel;
  /**
   * Each field is filled by fillSystemInfo and shown read-only; the matching label field names its
   * row.
   */
  private de.dalridor.ui.FormattedInputField backupDirField;
  private de.dalridor.ui.FormattedInputField screenResolutionField;
  private de.dalridor.ui.FormattedInputField clipboardImportField;
  private de.dalridor.ui.FormattedInputField documentDirField;
  private de.dalridor.ui.FormattedInputField htmlEditorVersionField;
  private de.dalridor.ui.FormattedInputField javaVersionField;
  private de.dalridor.ui.FormattedInputField configFileField;
  private de.dalridor.ui.FormattedInputField logDirField;
  private de.dalridor.ui.FormattedInputField osField;
  /**
   * Holds the text of AppConfig2.getPort() converted with String.valueOf.
   */
  private de.dalridor.ui.FormattedInputField databaseVersionField;
  private de.dalridor.ui.FormattedInputField programVersionField;
  private de.dalridor.ui.FormattedInputField workDirField;
  private de.dalridor.ui.FormattedInputField userDirField;
  private de.dalridor.ui.FormattedInputField userField;
  /**
   * Shows the java.vm.version property, which is separate from the java.version shown in
   * javaVersionField.
   */
  private de.dalridor.ui.FormattedInputField vmField;
  // End of variables declaration                   
}
