/*
 * Reads the system clipboard and returns its content as a BufferedImage when it offers the image
 * flavor, and null otherwise. Any failure is logged at INFO level instead of being thrown.
 */
package de.dalridor.omUtil;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClipboardImages {

	public static BufferedImage getImageFromClipboard() {
		Transferable transferable = Toolkit.getDefaultToolkit()
				.getSystemClipboard().getContents(null);
		BufferedImage bImage = null;
		if (transferable != null
				&&transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
			try {
				// The image flavor delivers a java.awt.Image, and the cast relies on it being a
				// BufferedImage instance.
				bImage = (BufferedImage) transferable.getTransferData(DataFlavor.imageFlavor);
			} catch (UnsupportedFlavorException ex) {
				Logger.getLogger(ClipboardImages.class.getName()).log(Level.INFO, "", ex);
			} catch (IOException ex) {
				Logger.getLogger(ClipboardImages.class.getName()).log(Level.INFO, "", ex);
			}
		}
		else {
			Logger.getLogger(ClipboardImages.class.getName()).log(Level.INFO, "getImageFromClipboard: In der Zwischenablage war kein gültiges Image!");
		}
		// Null reaches the caller when the clipboard is empty, holds no image, or reading fails.
		return bImage;
	}
}
