/*
 * Handles an image-removed event from the third chart panel by clearing the frame's dirty flag and
 * sending a delete request for that chart.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChartThreeDeleteListener implements PropertyChangeListener
{

	final DiaryFrame2 frame;

	ChartThreeDeleteListener(DiaryFrame2 frame)
	{
	    this.frame = frame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
	    this.frame.dirty = false;
	    this.frame.saveOrDeleteLink("delete", this.frame.chartThree);
	}

}
