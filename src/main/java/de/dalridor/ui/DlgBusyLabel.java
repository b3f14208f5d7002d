/*
 * Shows a borderless dialog that holds only a busy label and is sized to that label when it is
 * built. setBusy and isBusy pass through to the label, and centerOnInternalFrame places the dialog
 * over an internal frame.
 */
package de.dalridor.ui;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Undecorated dialog with a busy indicator, shown while a report is filled.
 */
public class DlgBusyLabel extends JDialog {
    private final JXBusyLabel busyLabel = new JXBusyLabel();

    public DlgBusyLabel(Frame parent, boolean modal) {
        super(parent, modal);
        setUndecorated(true);
        busyLabel.setText("Bitte warten ...");
        busyLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        getContentPane().add(busyLabel, BorderLayout.CENTER);
        // Packing here fixes the dialog's size, which centerOnInternalFrame needs for its offsets.
        pack();
    }

    public void setBusy(boolean busy) {
        busyLabel.setBusy(busy);
    }

    public boolean isBusy() {
        return busyLabel.isBusy();
    }

    /**
     * Centres the dialog over the given internal frame (bounds as given, origin on screen).
     */
    public void centerOnInternalFrame(Rectangle bounds, JInternalFrame frame) {
        // If the frame is not showing, the position of bounds serves as the origin. Example:
        // origin (100,50), bounds 800x600 and a 200x100 dialog give the location (400,300).
        Point origin = frame.isShowing() ? frame.getLocationOnScreen() : bounds.getLocation();
        setLocation(origin.x + (bounds.width - getWidth()) / 2, origin.y + (bounds.height - getHeight()) / 2);
    }

    public static void main(String[] args) {
        // Posts a BusyLabelRunner to the event dispatch thread.
        EventQueue.invokeLater(new BusyLabelRunner());
    }
}
