/*
 * This is the Runnable queued by applyZoom. It moves the slider while sliderUpdating is raised, so
 * the resulting change event does not reset the view's zoom.
 */
package de.dalridor.bis.diary;

class ZoomSliderUpdateTask implements Runnable {

    final Double zoom;
    final ImageViewerPanel viewer;

    ZoomSliderUpdateTask(ImageViewerPanel v, Double value) {
        viewer = v;
        zoom = value;
    }

    @Override
    public void run() {
        viewer.sliderUpdating = true;
        viewer.zoomSlider.setValueIsAdjusting(true);
        // intValue truncates, so 124.9 becomes 124.
        viewer.zoomSlider.setValue(zoom.intValue());
        viewer.zoomSlider.setValueIsAdjusting(false);
        viewer.sliderUpdating = false;
    }

}
