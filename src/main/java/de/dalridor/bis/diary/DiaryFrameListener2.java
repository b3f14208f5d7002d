/*
 * Passes the diary frame's internal-frame events on to the frame. Only the closed event reaches
 * it, through onFrameClosed. The other six InternalFrameListener callbacks are empty, so
 * activation, iconifying and opening cause no reaction.
 */
package de.dalridor.bis.diary;

class DiaryFrameListener2 implements javax.swing.event.InternalFrameListener
{
    final DiaryFrame3 frame;

    DiaryFrameListener2(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt)
    {
    }

    @Override
    public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt)
    {
        // The closed event is the only one forwarded.
        frame.onFrameClosed(evt);
    }

    @Override
    public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt)
    {
    }

    @Override
    public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt)
    {
    }

    @Override
    public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt)
    {
    }

    @Override
    public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt)
    {
    }

    @Override
    public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt)
    {
    }
}
