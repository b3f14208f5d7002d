/*
 * Reacts only to the closing of an IdeaDiaryFrame and ignores every other internal frame event.
 */
package de.dalridor.bis.tools;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class IdeaFrameListener implements InternalFrameListener {

    final IdeaDiaryFrame owner;

    IdeaFrameListener(IdeaDiaryFrame owner) {
        this.owner = owner;
    }

    /**
     * Runs once the frame is closed, so the hyperlink and image URLs last used in its editor
     * become the defaults for the next frame.
     */
    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
        owner.saveEditorDefaults(e);
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {}

    @Override
    public void internalFrameClosing(InternalFrameEvent e) {}

    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {}

    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {}

    @Override
    public void internalFrameIconified(InternalFrameEvent e) {}

    @Override
    public void internalFrameOpened(InternalFrameEvent e) {}
}
