/*
 * Sends slider changes to onZoomSliderChanged, which turns the percent value into a zoom factor
 * unless a programmatic update is running.
 */
package de.dalridor.bis.diary;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZoomSliderChangeListener implements ChangeListener {

    final ImageViewerPanel viewer;

    ZoomSliderChangeListener(ImageViewerPanel v) {
        viewer = v;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        viewer.onZoomSliderChanged(event);
    }
}
