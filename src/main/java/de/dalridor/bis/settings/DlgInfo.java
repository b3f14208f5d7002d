/*
 * Shows a notice for an unlicensed version with an order button and a continue button that starts
 * disabled. The constructor builds the layout, then starts a one-second Swing timer whose listener
 * gets this dialog and the continue button's initial caption. The close box does nothing, so the
 * continue handler, which stops the timer and disposes the dialog, is how the dialog is left.
 */
package de.dalridor.bis.settings;

import de.dalridor.omUtil.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Hinweis-Dialog für die nicht lizenzierte Version; "Weiter" wird erst nach dem Countdown
 * freigegeben.
 */
public class DlgInfo extends javax.swing.JDialog {

    JButton continueButton;
    private JButton orderButton;
    private Timer countdown;

    public DlgInfo(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
        // This must follow initComponents, because continueButton is only assigned there and
        // reading its text earlier would throw a NullPointerException.
        countdown = new Timer(1000, new CountdownActionListener(this, continueButton.getText()));
        countdown.start();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(AppConfig2.germanName);
        JLabel infoLabel = new JLabel("<html>Sie verwenden eine nicht lizenzierte Version von "
                + AppConfig2.germanName + ".<br>Der Funktionsumfang ist eingeschränkt.</html>");
        infoLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        orderButton = new JButton("Bestellen");
        orderButton.addActionListener(new DlgInfoFirstListener(this));
        continueButton = new JButton("Weiter");
        continueButton.setEnabled(false);
        continueButton.addActionListener(new DlgInfoSecondListener(this));
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(orderButton);
        buttonPanel.add(continueButton);
        getContentPane().add(infoLabel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Öffnet die Seite des Herstellers
     */
    final void onOrderClicked(ActionEvent evt) {
        // getString throws MissingResourceException if URL_HERSTELLER is absent from the bundle.
        BrowserLauncher.openUrl(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("URL_HERSTELLER"));
    }

    final void onContinueClicked(ActionEvent evt) {
        // A Swing Timer repeats by default, so it is stopped first to keep it from firing on the
        // disposed dialog.
        countdown.stop();
        setVisible(false);
        dispose();
    }

    public static void main(String[] args) {
        // Creates and shows the dialog on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new DlgInfoLauncher());
    }
}
