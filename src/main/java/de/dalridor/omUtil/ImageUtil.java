package de.dalridor.omUtil;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Hilfsklasse für Methoden, die mit Images zusammenhängen.
 */
public class ImageUtil {
	
	public static final String FORMAT_JPEG="jpeg";
	public static final String FORMAT_JPG="jpg";
	public static final String FORMAT_GIF="gif";
	public static final String FORMAT_TIFF="tiff";
	public static final String FORMAT_TIF="tif";
	public static final String FORMAT_PNG="png";

	/**
	 * Liest die Dateinamenserweiterung aus dem übergebenen File-Objekt und
	 * liefert diese als String zurück.
	 */
    public static String getFileExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
 
        // Leading-dot names such as ".png" and names ending in a dot give null.
        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }
	
	/**
	 * Wandelt das übergebene {@link Image} in ein {@link BufferedImage} um und
	 * liefert dieses als Ergebnis zurück.
	 */
	public static BufferedImage toBufferedImage(Image image) {
		// Width and height must already be known, since -1 would make the constructor fail.
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), 
				image.getHeight(null), BufferedImage.TYPE_4BYTE_ABGR_PRE);
		Graphics2D g2d = bufferedImage.createGraphics();
		g2d.drawImage(image, 0, 0, null);
		g2d.dispose();
		return bufferedImage;
	}
	
	/**
	 * Bestimmt, ob das vorhandene Bild image mit dem Bild otherImage identisch
	 * ist. Der Test erfolgt pixelweise. Rückgabe <code>true</code> 
	 * bzw. <code>false</code>.
	 */
	public static boolean imagesEqual(BufferedImage image, BufferedImage otherImage) {
		// Two null references count as equal.
		if (image == otherImage) {
			return true;
		}
		if ((image == null) || (otherImage == null)) {
			return false;
		}
		//test: unequal widths
		if (image.getWidth() != otherImage.getWidth()) {
			return false;
		}
		//test: unequal heights
		if (image.getHeight() != otherImage.getHeight()) {
			return false;
		}
		//test each pixel
		for (int x = 0; x < image.getWidth(); ++x) {
			for (int y = 0; y < image.getHeight(); ++y) {
				// Compares ARGB values, so images that differ only in type can still be equal.
				if (image.getRGB(x, y) != otherImage.getRGB(x, y)) {
					return false;
				}
			}
		}
		// images must be equal
		return true;
	}
}
