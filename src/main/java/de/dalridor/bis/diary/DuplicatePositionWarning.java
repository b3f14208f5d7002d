/*
 * Runnable that beeps and shows a modal error dialog on the root frame. The German message says
 * the selected position cannot be closed out while an older position in the same instrument
 * exists, since closing follows FiFo order.
 */
package de.dalridor.bis.diary;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

class DuplicatePositionWarning implements Runnable {

    final DiaryPanel2 owner;

    DuplicatePositionWarning(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void run() {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                "Glattstellung der selektierten Position nicht möglich, \nda noch eine ältere Position im gleichen Handelsinstrument existiert.\nDa das Programm nach dem FiFo-Prinzip arbeitet, kann immer nur die älteste Position glattgestellt werden.\nBitte treffen Sie gegebenenfalls eine neue Auswahl.",
                "Plausibilitäts-Prüfung",
                JOptionPane.ERROR_MESSAGE);
    } // end run

}
