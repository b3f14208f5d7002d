/*
 * HTML editor kit whose new documents start from a style sheet that sets the body to the look and
 * feel's label font family, 14 points, and the text area foreground colour. The kit's own style
 * sheet is nested after that rule.
 */
package de.dalridor.html.editor;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class HtmlEditorKitFactory extends HTMLEditorKit {
	
    public Document createEditorDocument() {
        // Keeps the kit's shared sheet. Rules go into a fresh sheet instead, so the shared one is
        // not changed.
        StyleSheet styles = getStyleSheet();
        StyleSheet ss = new StyleSheet();

        Font baseFont = UIManager.getFont("Label.font"); //get the base font properties from the UIMAnager
        int r = UIManager.getColor("TextArea.foreground").getRed();
        int g = UIManager.getColor("TextArea.foreground").getGreen();
        int b = UIManager.getColor("TextArea.foreground").getBlue();
        
        ss.addRule("body { " +
        	"font-family: " + baseFont.getFamily() + "; " +
	        "font-size: " + FontSize.SIZE14.getPointSize() + "pt; " +
	        "color: rgb("+r+","+g+","+b+");" +
	        "}");
        // The shared sheet is linked in as a nested sheet, so its rules still apply alongside the
        // body rule.
        ss.addStyleSheet(styles);
        EditorDocument doc = new EditorDocument(ss);
        doc.setParser(this.getParser());
        // Loading runs asynchronously at thread priority 4, and 100 tokens are buffered before the
        // element structure is updated.
        doc.setAsynchronousLoadPriority(4);
        doc.setTokenThreshold(100);
        // The parser ignores a charset named in a meta tag, so reading already decoded text does
        // not throw ChangedCharSetException.
        doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        // Unknown tags are dropped rather than kept as elements.
        doc.setPreservesUnknownTags(false);
        return doc;
    }
}
