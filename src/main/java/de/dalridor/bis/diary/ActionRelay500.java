package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to DiaryPanel2.onAction500.
 */
class ActionRelay500 implements ActionListener {

    final DiaryPanel2 owner;

    ActionRelay500(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onAction500(evt);
    } // end actionPerformed

}
