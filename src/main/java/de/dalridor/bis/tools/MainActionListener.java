/*
 * Sends every action event it receives on to TargetManagerFrame's static onAddTarget bridge, for
 * the frame given at construction.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListener implements ActionListener {
    final TargetManagerFrame frame;

    MainActionListener( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TargetManagerFrame.onAddTarget( this.frame, event );
    }
}
