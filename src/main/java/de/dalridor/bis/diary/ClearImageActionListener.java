/*
 * Forwards button actions to ImageViewerPanel.clearImage, which empties the path field, drops the
 * image and fires an image-removed property change.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearImageActionListener implements ActionListener {

    final ImageViewerPanel viewer;

    ClearImageActionListener(ImageViewerPanel v) {
        viewer = v;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        viewer.clearImage(e);
    }
}
