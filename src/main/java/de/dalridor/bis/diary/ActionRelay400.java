/*
 * Relays each action event, unchanged, to DiaryPanel2.onViewClicked; the relay keeps nothing but
 * the owner reference.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to DiaryPanel2.onViewClicked.
 */
class ActionRelay400 implements ActionListener {

    final DiaryPanel2 owner;

    ActionRelay400(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onViewClicked(evt);
    } // end actionPerformed

}
