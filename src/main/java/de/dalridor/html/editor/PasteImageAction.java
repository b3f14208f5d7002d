/*
 * Paste action that prefers an image on the clipboard: the image is written to a file through the
 * editor and that file's URL is inserted with insertImage; without an image the text pane's normal
 * paste runs. The static HtmlEditorPanel.clipboardFile holds the name of the image file and is
 * read and reset here.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import de.dalridor.omUtil.ClipboardImages;
import de.dalridor.omUtil.FileUtil;
import de.dalridor.omUtil.ImageUtil;

/**
 * Einfügen: Bild aus der Zwischenablage oder Standard-Einfügen.
 */
class PasteImageAction extends AbstractAction {

    final HtmlEditorPanel editor;

    PasteImageAction(HtmlEditorPanel editor, String text, Icon icon) {
        super(text, icon);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean isNewImage = true;
        BufferedImage image = ClipboardImages.getImageFromClipboard();
        // instanceof is false for null, so a clipboard without an image falls through to the
        // normal paste.
        if (image instanceof BufferedImage) {
            if (HtmlEditorPanel.clipboardFile instanceof String && !HtmlEditorPanel.clipboardFile.isEmpty()) {
                String prevFileName = HtmlEditorPanel.clipboardFile;
                editor.saveClipboardImage(image);

                // prevImage is read from the name clipboardFile holds after saving, nextImage from
                // the name held before; equal images delete the newer file and restore the old
                // name, so the earlier file is reused.
                BufferedImage prevImage = FileUtil.readImage(HtmlEditorPanel.clipboardFile);
                BufferedImage nextImage = FileUtil.readImage(prevFileName);

                // gleiches Bild: neu gespeicherte Datei verwerfen und alte weiterverwenden
                isNewImage = !ImageUtil.imagesEqual(prevImage, nextImage);
                if (isNewImage == false) {
                    File f = new File(HtmlEditorPanel.clipboardFile);
                    f.delete();
                    HtmlEditorPanel.clipboardFile = prevFileName;
                }
            }
            // True here when no earlier file name was recorded or the two images differ.
            if (isNewImage) {
                editor.saveClipboardImage(image);
            }
            File fileClipboard = new File(HtmlEditorPanel.clipboardFile);
            try {
                URL urlClipboard = fileClipboard.toURI().toURL();
                editor.insertImage(urlClipboard);
            } catch (MalformedURLException ex) {
                Logger.getLogger(HtmlEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // standard paste ...
            editor.textPane.paste();
        }
    }
}
