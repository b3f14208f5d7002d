/*
 * Forwards only the closed event of an internal frame to its DiaryFrame2's onFrameClosed; the
 * other six internal-frame events are received and ignored. DiaryFrame2 registers one instance on
 * itself while building its components.
 */
package de.dalridor.bis.diary;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class DiaryFrameListener implements InternalFrameListener
{

	final DiaryFrame2 frame;

	DiaryFrameListener(DiaryFrame2 frame)
	{
	    this.frame = frame;
	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent e)
	{
	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent e)
	{
	}

	@Override
	public void internalFrameActivated(InternalFrameEvent e)
	{
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent e)
	{
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent e)
	{
	    this.frame.onFrameClosed(e);
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent e)
	{
	}

	@Override
	public void internalFrameOpened(InternalFrameEvent e)
	{
	}

}
