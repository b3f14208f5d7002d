/*
 * Passes each selection change of the signal tree to the frame's onTreeSelection, which reloads
 * the form and updates the navigation buttons.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SignalTreeSelectionListener implements TreeSelectionListener {
    
    final SignalTreeFrame owner;
    
    SignalTreeSelectionListener(SignalTreeFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void valueChanged(TreeSelectionEvent evt) {
        owner.onTreeSelection(evt);
    }
    
}
