/*
 * Asks the user to confirm deleting the whole transaction batch; only a Yes answer calls
 * testConnection on the panel.
 */
package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ConfirmDeleteListener implements ActionListener {

    final TransactionPanel owner;

    ConfirmDeleteListener(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        int result = JOptionPane.showConfirmDialog(JOptionPane.getRootFrame(), "Soll der Transaktions-Stapel jetzt komplett gelöscht werden?",
                "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        switch (result) {
            case JOptionPane.YES_OPTION:
                owner.testConnection();
                break;
            default:
        }
        // This is reached for every answer, including No and a closed dialog, so the panel reloads
        // even when nothing was done.
        owner.reload();
    }
}
