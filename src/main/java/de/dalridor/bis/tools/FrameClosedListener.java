/*
 * Reacts only to the closed event of the diary frame, handing it to the frame's saveSettings;
 * every other internal-frame callback is left empty.
 */
package de.dalridor.bis.tools;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class FrameClosedListener implements InternalFrameListener {

    final SuccessDiaryFrame f;

    FrameClosedListener(SuccessDiaryFrame f) {
        this.f = f;
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        // Runs once the frame has closed, so the editor's last hyperlink and image paths become
        // the defaults for the next diary frame.
        f.saveSettings(e);
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameIconified(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameOpened(InternalFrameEvent e) {
    }
}
