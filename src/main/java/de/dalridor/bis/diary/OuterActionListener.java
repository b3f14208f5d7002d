/*
 * Holds a BriefingFrame reference and passes each ActionEvent unchanged to onDateSelected; the
 * event is not inspected here.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards date selection actions to the owning BriefingFrame.
 */
class OuterActionListener implements ActionListener {

    final BriefingFrame owner;

    OuterActionListener(BriefingFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDateSelected(e);
    }
}
