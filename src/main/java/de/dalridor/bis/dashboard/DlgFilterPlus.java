/*
 * Wraps a TransferPanel in a dialog with a single OK button. Callers set the labels, renderers and
 * both list models before showing it. Pressing OK, pressing Enter and clicking the window's close
 * button all end in dispose, so the caller sees windowClosed in every case.
 */
package de.dalridor.bis.dashboard;

import de.dalridor.ui.TransferPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.WindowConstants;

/**
 * "Filter+" dialog: available entries on the left, selected entries on the right. The right model
 * is the caller's filter, which it reads after windowClosed.
 */
public class DlgFilterPlus extends JDialog {

    /**
     * One panel per dialog; each setter below only forwards its argument to this panel.
     */
    private final TransferPanel transferPanel = new TransferPanel();

    public DlgFilterPlus(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Filter");
        // Disposing fires windowClosed, which refreshes the dashboard.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new FilterPlusActionListener(this));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        getContentPane().add(transferPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
        // Pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        pack();
        // This runs after pack so that the size is known. A null parent centres the dialog on the
        // screen.
        setLocationRelativeTo(parent);
    }

    /**
     * OK does nothing beyond what closing the window does; it only disposes.
     */
    void handleOk(ActionEvent evt) {
        dispose();
    }

    public void setLeftLabel(String text) {
        transferPanel.setLeftLabelText(text);
    }

    public void setRightLabel(String text) {
        transferPanel.setRightLabelText(text);
    }

    /**
     * Models have to be set before setVisible, because on a modal dialog setVisible blocks the
     * caller until the dialog closes.
     */
    public void setLeftModel(DefaultListModel model) {
        transferPanel.setLeftModel(model);
    }

    public void setRightModel(DefaultListModel model) {
        transferPanel.setRightModel(model);
    }

    public void setLeftRenderer(ListCellRenderer renderer) {
        transferPanel.setLeftCellRenderer(renderer);
    }

    public void setRightRenderer(ListCellRenderer renderer) {
        transferPanel.setRightCellRenderer(renderer);
    }
}
