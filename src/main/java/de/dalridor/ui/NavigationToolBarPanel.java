/*
 * Builds a panel with a toolbar of seven buttons on top and a status label at the bottom. First,
 * previous and next call navigate inline, which moves the row selection of an AutoSizeTable. Last,
 * new, change and delete hand the press to listener classes that each receive this panel.
 * setNavigator must be called before a move button is pressed, because navigate uses the navigator
 * field directly.
 */
package de.dalridor.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class NavigationToolBarPanel extends JPanel {
    private AutoSizeTable navigator;
    private JToolBar toolBar;
    private CustomLabel statusLabel;

    /**
     * Constructor
     */
    public NavigationToolBarPanel() {
        // initComponents must run first, because addNavigationButtons adds buttons to the toolBar
        // it creates. The constructor calls the protected addNavigationButtons, so a subclass
        // override runs before that subclass's own fields are initialized.
        initComponents ();
        addNavigationButtons(toolBar);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        toolBar = new JToolBar();
        statusLabel = new CustomLabel();
        
        this.setLayout(new BorderLayout());
        this.add(toolBar, BorderLayout.NORTH);
        
        
        statusLabel.setText("omLabel1");
        this.add(statusLabel, BorderLayout.SOUTH);
    }

    /**
     * fügt Navigationsbuttons in die ToolBar ein
     */
    protected void addNavigationButtons(JToolBar bar) {
        JButton button = null;

        // These paths are looked up as classpath resources first, then as file system paths. If
        // neither exists, the button has an empty icon and no error is raised.
        button = new JButton(loadIcon("/om/images/first.gif"));
        button.setToolTipText("zum 1. Datensatz bewegen");
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                navigate ("first");
            }

        });
        bar.add(button);

        button = new JButton(loadIcon("/om/images/left.gif"));
        button.setToolTipText("zum vorhergehenden Datensatz bewegen");
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                navigate ("previous");
            }
        });
        bar.add(button);

        button = new JButton(
      loadIcon("/om/images/right.gif"));
        button.setToolTipText("zum n\u00e4chsten Datensatz bewegen");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                navigate ("next");
            }
        });
        bar.add(button);

        button = new JButton(
      loadIcon("/om/images/last.gif"));
        button.setToolTipText("zum letzten Datensatz bewegen");
        button.addActionListener(new NavLastListener(this));
        bar.add(button);

        button = new JButton(loadIcon("/om/images/new.gif"));
        button.setToolTipText("neuen Datensatz anlegen");
        button.addActionListener(new NavNewListener(this));
        bar.add(button);

        button = new JButton(
      loadIcon("/om/images/bearbeiten.gif"));
        button.setToolTipText("ausgew\u00e4hlten Datensatz bearbeiten");
        button.addActionListener(new NavChangeListener(this));
        bar.add(button);

        button = new JButton(
            loadIcon("/om/images/delete.gif"));
        button.setToolTipText("ausgew\u00e4hlten Datensatz l\u00f6schen");
        button.addActionListener(new NavDeleteListener(this));
        bar.add(button);
    }

    /**
     * A leading slash makes getResource resolve the path from the classpath root. The
     * ImageIcon(String) fallback treats the same string as a file name.
     */
    private static ImageIcon loadIcon(String path) {
        URL url = NavigationToolBarPanel.class.getResource(path);
        return url != null ? new ImageIcon(url) : new ImageIcon(path);
    }

    public void setNavigator(AutoSizeTable navigator) {
        this.navigator = navigator;
    }
    
    /**
     * Commands are compared with ==, which matches the literals the buttons above pass, because
     * Java interns string literals. Any other command is ignored.
     */
    protected void navigate(String command) {

    if (command == "previous")
          navigator.selectPreviousRow();
    if (command == "next")
          navigator.selectNextRow();
    if (command == "first")
          navigator.selectFirstRow();
    if (command == "last")
          navigator.selectLastRow();
    }
    
    public JToolBar getToolBar () {
        return this.toolBar;
    }

    /**
     * Returned so callers can set the status text; the panel sets it only once, in initComponents.
     */
    public CustomLabel getStatusLabel () {
        return this.statusLabel;
    }

}
