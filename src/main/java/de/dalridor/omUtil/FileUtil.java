package de.dalridor.omUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.CodeSource;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
* Hilfsklasse für die Arbeit mit Dateien.
 */
public class FileUtil {
	
	
	/**
	 * Öffnet die Datei filePath für lesenden Zugriff und liest den gesamten
	 * Inhalt. Rückgabe ist ein String mit dem Inhalt der Datei.
	 * @param filePath Pfad zur Datei.
	 * @return Inhalt der Datei.
	 */
	public static String readFileText(String filePath) {
		// Reads the whole file with its line breaks dropped. A missing file yields an empty
		// string.
		String text = "";
		File f = new File(filePath);
		try {
			Scanner s = new Scanner(f);
			while(s.hasNextLine()) {
				// Lines are joined with no separator, so "a\nb" becomes "ab".
				text += s.nextLine();
			}
		}
		catch(FileNotFoundException fe) {
			Logger.getLogger(FileUtil.class.getName()).log(Level.WARNING, ResourceBundle.getBundle("language/FileUtil").getString("File_not_found"), fe);
		}
		return text;
	}
	
	/**
	 * Speichert das übergebene Image in der Datei filePath.
	 */
	public static void writeJpeg(BufferedImage jpeg, String filePath) {
		File out = new File(filePath);
		try {
			// Any encoding problem is only logged, so the caller gets no sign of failure.
			ImageIO.write(jpeg, "jpg", out);
		} catch (IOException ex) {
			Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Liest ein Bild aus der Datei filePath.
	 */
	public static BufferedImage readImage(String filePath) {
		BufferedImage bi=null;
		try {
			// Returns null on an IO error or when no reader supports the format.
			bi = ImageIO.read(new File(filePath));
		} catch (IOException ex) {
			Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, null, ex);
		}
		return bi;
	}

	/**
	 * Ermittelt das aktuelle Verzeichnis für Klasse clazz. Der Verzeichnispfad
	 * wird als String zurückgegeben.
	 * @return aktuelles Verzeichnis
	 */
	public static String getClassDirectory(Class clazz) {
		// Returns the directory holding the jar or class root of clazz, or null if it cannot be
		// found.
		String dir = null;
		try {
			CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
			File jarFile = new File(codeSource.getLocation().toURI().getPath());
			File jarDir = jarFile.getParentFile();
			dir=jarDir.getPath();

		} catch (Exception ex) {
			Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, null, ex);
		}
		return dir;
	}

}
