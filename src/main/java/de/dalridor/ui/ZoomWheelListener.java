/*
 * Turns wheel movement over a ZoomImagePanel into zoom steps. A positive rotation, with the wheel
 * turned toward the user, zooms in, and zero or a negative rotation zooms out; updateSize then
 * runs again.
 */
package de.dalridor.ui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener implements MouseWheelListener
{
	final ZoomImagePanel panel;
	
	ZoomWheelListener(ZoomImagePanel panel)
	{
		this.panel = panel;
	}
	
	public void mouseWheelMoved(MouseWheelEvent e) 
    {
        if (e.getWheelRotation() > 0) {
        	this.panel.zoomIn();
        } else {
        	this.panel.zoomOut();
        }

        this.panel.updateSize();        
    }
}
