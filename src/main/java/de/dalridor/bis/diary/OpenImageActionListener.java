/*
 * Routes the open button's action to ImageViewerPanel.chooseFile, which opens a file chooser
 * seeded with the current or remembered path.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenImageActionListener implements ActionListener {

    final ImageViewerPanel viewer;

    OpenImageActionListener(ImageViewerPanel v) {
        viewer = v;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        viewer.chooseFile(e);
    }
}
