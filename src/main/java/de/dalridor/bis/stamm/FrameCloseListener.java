/*
 * Listens to the strategy frame's internal-frame events but acts only once the frame is closed. At
 * that point it asks the frame to store its editor's hyperlink and image paths as application
 * defaults. All other callbacks are required by the interface and left empty.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class FrameCloseListener implements InternalFrameListener {

    final StrategyFrame frame;

    FrameCloseListener(StrategyFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        frame.rememberEditorState(e);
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
