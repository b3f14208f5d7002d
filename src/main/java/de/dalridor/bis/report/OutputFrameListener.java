/*
 * Forwards only the closing event of an output frame to its onFrameClosing method; every other
 * internal frame event is ignored.
 */
package de.dalridor.bis.report;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class OutputFrameListener implements InternalFrameListener {

    final OutputFrame outerFrame;

    OutputFrameListener(OutputFrame frame)
    {
        outerFrame = frame;
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent evt) {}

    @Override
    public void internalFrameClosed(InternalFrameEvent evt) {}

    /**
     * Fires when the user asks to close the frame, before it closes, so the panel can cancel its
     * work first.
     */
    @Override
    public void internalFrameClosing(InternalFrameEvent evt)
    {
        outerFrame.onFrameClosing(evt);
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent evt) {}

    @Override
    public void internalFrameDeiconified(InternalFrameEvent evt) {}

    @Override
    public void internalFrameIconified(InternalFrameEvent evt) {}

    @Override
    public void internalFrameOpened(InternalFrameEvent evt) {}
}
