/*
 * Builds a dialog around a BookmarkPanel and observes the BookmarkSelection handed to that panel.
 * Each notification from the selection opens its selected entry's address through BrowserLauncher.
 * main queues a DialogLauncher on the event thread.
 */
package de.dalridor.ttb.embedded.browser;

import de.dalridor.omUtil.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDialog;

/**
 * Dialog "Lesezeichen": lists the bookmarks; "Los" opens the selected address in the browser.
 */
public class DlgLesezeichen extends JDialog implements Observer {

    public DlgLesezeichen(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Lesezeichen");
        BookmarkPanel panel = new BookmarkPanel();
        panel.setDialog(this);
        BookmarkSelection selection = new BookmarkSelection();
        selection.addObserver(this);
        panel.setSelection(selection);
        panel.reload();
        getContentPane().add(panel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(parent);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast holds because the only Observable registered is the selection from the
        // constructor.
        BrowserLauncher.open(((BookmarkSelection) o).getSelected().getAddress());
    }

    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new DialogLauncher());
    }
}
