/*
 * Overrides only focusLost, handing it to onPathFocusLost, which loads a path after the user has
 * edited the field.
 */
package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PathFocusAdapter extends FocusAdapter {

    final ImageViewerPanel viewer;

    PathFocusAdapter(ImageViewerPanel v) {
        viewer = v;
    }

    @Override
    public void focusLost(FocusEvent e) {
        viewer.onPathFocusLost(e);
    }
}
