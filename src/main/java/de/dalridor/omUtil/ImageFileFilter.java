package de.dalridor.omUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The ImageFileFilter class provides a file filter for common image file 
 * formats that is intended to be used for JFileChooser components.
 */
public class ImageFileFilter extends FileFilter {
    
    @Override
    public boolean accept(File f) {
		boolean isAccepted=false;
		
        if (f.isDirectory()) {
            // Directories always pass so the chooser can navigate.
            return true;
        }
 
        // Matches only the lower-cased extension, so files without an extension are rejected.
        String extension = ImageUtil.getFileExtension(f);
        if (extension != null) {
            if (extension.equals(ImageUtil.FORMAT_TIFF) ||
                    extension.equals(ImageUtil.FORMAT_TIF) ||
                    extension.equals(ImageUtil.FORMAT_GIF) ||
                    extension.equals(ImageUtil.FORMAT_JPEG) ||
                    extension.equals(ImageUtil.FORMAT_JPG)||
					 extension.equals(ImageUtil.FORMAT_PNG)) {
                    isAccepted = true;
            } else {
                isAccepted = false;
            }
        } 
		
		return isAccepted;
    }

    @Override
    public String getDescription() {
        return "Nur Bild-Dateien";
    }
}
