/*
 * Relays each action event, unchanged, to DiaryPanel2.onPrintClicked; the relay keeps nothing but
 * the owner reference.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to DiaryPanel2.onPrintClicked.
 */
class ActionRelay500 implements ActionListener {

    final DiaryPanel2 owner;

    ActionRelay500(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onPrintClicked(evt);
    } // end actionPerformed

}
