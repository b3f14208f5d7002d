/*
 * Sends every action event it receives on to TargetManagerFrame's static onChangeTarget bridge,
 * for the frame given at construction.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListener2 implements ActionListener {
    final TargetManagerFrame frame;

    MainActionListener2( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TargetManagerFrame.onChangeTarget( this.frame, event );
    }
}
