/*
 * Swing action for a TargetManagerFrame popup menu; each click becomes a property change event
 * that goes to the frame's static handleCommand bridge.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

class PopupMenuAction extends AbstractAction {
    final TargetManagerFrame frame;

    public PopupMenuAction( TargetManagerFrame frame, String name, ImageIcon icon, String shortDescription, Integer mnemonicKey ) {
        super( name, icon );
        this.frame = frame;
        // These keys equal Action.SHORT_DESCRIPTION and Action.MNEMONIC_KEY, so they give the
        // tooltip and the mnemonic.
        this.putValue( "ShortDescription", shortDescription );
        this.putValue( "MnemonicKey", mnemonicKey );
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.firePopupAction( event );
    }

    private void firePopupAction(ActionEvent event) {
        // The event's source is the frame's popupSource, its old value is empty and its new value
        // is the action command.
        TargetManagerFrame.handleCommand( this.frame, new PropertyChangeEvent( this.frame.popupSource, "popupMenuAction", "", event.getActionCommand() ) );
    }
}
