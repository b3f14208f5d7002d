/*
 * Handles an image-changed event from the second chart panel by setting the frame's dirty flag and
 * saving the link for that chart.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChartTwoSaveListener implements PropertyChangeListener
{

	final DiaryFrame2 frame;

	ChartTwoSaveListener(DiaryFrame2 frame)
	{
	    this.frame = frame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
	    this.frame.dirty = true;
	    this.frame.saveOrDeleteLink("save", this.frame.chartTwo);
	}

}
