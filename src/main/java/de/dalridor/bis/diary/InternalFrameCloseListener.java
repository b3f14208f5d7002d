/*
 * Implements InternalFrameListener so that only the closed event reaches the BriefingFrame,
 * through onInternalFrameEvent. The other six callbacks do nothing.
 */
package de.dalridor.bis.diary;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class InternalFrameCloseListener implements InternalFrameListener {

    final BriefingFrame owner;

    InternalFrameCloseListener(BriefingFrame f) {
        owner = f;
    }

    @Override
    public void internalFrameOpened(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {
    }

    /**
     * Swing calls this after the frame has been closed, not while it is closing.
     */
    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        owner.onInternalFrameEvent(e);
    }

    @Override
    public void internalFrameIconified(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
    }
}
