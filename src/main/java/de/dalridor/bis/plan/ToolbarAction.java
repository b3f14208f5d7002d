/*
 * Swing action that carries a command name, icon, tooltip and mnemonic, and passes each activation
 * to the owner's handleAction.
 */
package de.dalridor.bis.plan;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

class ToolbarAction extends AbstractAction {

    final PlanPanel owner;

    /**
     * The tip becomes the tooltip text, and the mnemonic key code is stored as given.
     */
    public ToolbarAction(PlanPanel owner, String command, ImageIcon button, String tip, Integer mnemonic) {
        super(command, button);
        this.owner = owner;
        putValue(SHORT_DESCRIPTION, tip);
        putValue(MNEMONIC_KEY, mnemonic);
    }

    public void actionPerformed(ActionEvent e) {
        owner.handleAction(e);
    }
}
