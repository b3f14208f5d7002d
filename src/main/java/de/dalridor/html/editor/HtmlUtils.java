package de.dalridor.html.editor;

import java.io.StringWriter;
import java.util.Enumeration;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Sammlung statischer Hilfsmethoden für HTML-Aufbereitung und DOM-Navigation.
 */
public class HtmlUtils {

    /* ============================================================
       HTML-Aufbereitung
       ============================================================ */

    /**
     * Entfernt den Slash vor dem &gt; am Ende eines HTML Tags.
     *
     * <p>Beispiel: {@code <br/>} wird zu {@code <br>}.</p>
     *
     * @param html HTML-Quelltext
     * @return HTML-Quelltext ohne abschließenden Slash bei Self-Closing Tags
     */
    public static String removeSelfClosingSlash(String html) {
        // Captures the tag name plus its attributes and the closing bracket, dropping only the
        // slash between them; "<br/>" becomes "<br>" and "<img src=x />" becomes "<img src=x >".
        return html.replaceAll("(<\\s*\\w+\\b[^>]*)/(\\s*>)", "$1$2");
    }

    /* ============================================================
       Zeichen-Eigenschaften (Caret)
       ============================================================ */

    /**
     * font-family des Zeichens an der Einfügemarkenposition in einem JTextPane.
     *
     * @param textpane JTextPane
     * @return font-family als String oder null
     */
    public static String getFontFamily(JTextPane textpane) {
        // Tries StyleConstants.FontFamily first, then the CSS font-family attribute, then the face
        // of an enclosing FONT tag; the first non-null value wins.
        String fontFamily = null;
        AttributeSet attributes = getCaretAttributes(textpane);
        if (attributes != null) {
            // Schlüsselbezeichner prüfen: StyleConstants.FontFamily für JTextPane
            fontFamily = attributes.getAttribute(StyleConstants.FontFamily) != null
                    ? attributes.getAttribute(StyleConstants.FontFamily).toString()
                    : null;
            if (fontFamily == null) {
                // Schlüsselbezeichner prüfen: CSS-Attribut
                fontFamily = attributes.getAttribute(
                        CSS.Attribute.FONT_FAMILY) != null
                        ? attributes.getAttribute(CSS.Attribute.FONT_FAMILY).toString()
                        : null;
            }
            if (fontFamily == null) {
                // Font Tag prüfen
                Object fontTag = attributes.getAttribute(HTML.Tag.FONT);
                // The FONT tag attribute holds a nested AttributeSet rather than a string, so its
                // FACE is read from that inner set.
                if (fontTag != null && fontTag instanceof AttributeSet) {
                    AttributeSet fontAtts = (AttributeSet) fontTag;
                    fontFamily = fontAtts.getAttribute(HTML.Attribute.FACE) != null
                            ? fontAtts.getAttribute(HTML.Attribute.FACE).toString()
                            : null;
                }
            }
        }
        return fontFamily;
    }

    /**
     * AttributeSet des Zeichens links von der Einfügemarkenposition
     * bzw. des letzten Zeichens der Selektion.
     *
     * @param textpane JTextPane
     * @return AttributeSet oder null, wenn das Dokument kein StyledDocument ist
     */
    public static AttributeSet getCaretAttributes(JTextPane textpane) {
        AttributeSet attributesFinal = null;
        int uselen = 0;
        // With a selection, the last selected character is used, so selecting offsets 3 to 7 reads
        // the attributes at offset 6.
        if (textpane.getSelectedText() != null) {
            uselen = textpane.getSelectionEnd() - 1;
        } else {
            // Left of the caret: caret 5 reads offset 4, and caret 0 reads offset 0 because there
            // is no character to its left.
            uselen = textpane.getCaretPosition() > 0 ? textpane.getCaretPosition() - 1 : 0;
        }
        try {
            // A plain Document fails this cast, and the method then returns null instead of
            // throwing.
            StyledDocument doc = (StyledDocument) textpane.getDocument();
            AttributeSet attributes = doc.getCharacterElement(uselen).getAttributes();
            if (attributes != null) {
                attributesFinal = attributes;
            }
        } catch (ClassCastException e) {
            // kein StyledDocument: null liefern
        }
        return attributesFinal;
    }

    /* ============================================================
       Element-HTML / Text-Extraktion
       ============================================================ */

    /**
     * Liefert den HTML-Text eines Elements.
     *
     * @param element HTML Element
     * @param delTag  true liefert den HTML-Text mit Elementtag, false ohne Elementtag
     * @return HTML-Text
     */
    public static String getElementHtml(Element element, boolean delTag) {
        // If writing fails, the trace is printed and the empty string goes on, so callers get ""
        // instead of an exception.
        String src = "";
        try {
            StringWriter writer = new StringWriter();
            SelectionHtmlWriter htmlWriter = new SelectionHtmlWriter(writer, element);
            htmlWriter.write();
            src = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parameter name reads backwards: true keeps the element's own tag, false strips it.
        if (delTag) {
            return src;
        }

        // Tags entfernen
        return stripElementTag(element, src);
    }

    /**
     * Entfernt den {@code <tag>}...{@code </tag>} des Elements @param{element}.
     * Der Attributbereich des öffnenden Tags wird ebenfalls entfernt.
     *
     * @param element Element, dessen Tags entfernt werden sollen
     * @param html    Quellstring
     * @return Innerer Part des Elements
     */
    public static String stripElementTag(Element element, String html) {
        return stripTag(HTML.getTag(element.getName()), html);
    }

    /**
     * Entfernt {@code <{tag}>}...{@code </{tag}>} @param{html}-Quelltext.
     *
     * @param tag  Tag als Schlüssel innerhalb von javax.swing.text.html.HTML
     * @param html Quelltext
     * @return den inneren Part des übergebenen Tag aus @param{html}
     */
    public static String stripTag(HTML.Tag tag, String html) {
        String s1 = "<" + tag;
        String s2 = "</" + tag + ">";
        // Only the first '>' after a matching start is cut, so a '>' inside an attribute value
        // would end the cut too early.
        String v = html.trim();
        int y;
        // StartTag entfernen
        if (v.startsWith(s1)) {
            y = v.indexOf(">");
            if (y != -1) {
                v = v.substring(y + 1, v.length());
            }
        }
        // EndTag entfernen
        if (v.endsWith(s2)) {
            v = v.substring(0, v.length() - s2.length());
        }
        return v;
    }

    /* ============================================================
       Entfernen von Elementen
       ============================================================ */

    /**
     * Löscht ein bestimmtes Element aus seinem HTMLDocument.
     *
     * @param element zu löschendes Element
     * @throws BadLocationException bei Fehlern
     */
    public static void removeElement(Element element) throws BadLocationException {
        // Throws ClassCastException when the element does not belong to an HTMLDocument.
        javax.swing.text.html.HTMLDocument doc = (javax.swing.text.html.HTMLDocument) element.getDocument();

        int begin = element.getStartOffset();
        int remove = element.getEndOffset() - begin;

        Element parentCell = findAncestorByTag(element, HTML.Tag.TD);
        // Applies only when the element ends exactly where its TD ends; deleting that final
        // character would merge or break the cell.
        if (parentCell != null && element.getEndOffset() == parentCell.getEndOffset()) {
            // Bei Elementen in tds muß das letzte Zeichen des Elements erhalten bleiben
            remove = remove - 1;
            doc.remove(begin, remove);
        } else {
            // Letztes \n im HTMLDocument darf nicht gelöscht werden
            if (element.getEndOffset() > doc.getLength()) {
                remove = doc.getLength() - begin;
            }

            doc.remove(begin, remove);
        }
    }

    /**
     * Sucht ein bestimmtes Ancestor Element.
     *
     * @param d     Startelement im Dokument
     * @param tag tag
     * @return Ancestor Element oder null
     */
    public static Element findAncestorByTag(Element d, HTML.Tag tag) {
        Element e = d;
        while (e != null) {
            // Compares element names with the tag name, so a tag only matches elements named
            // exactly as HTML.Tag prints it.
            if (e.getName().equals(tag.toString())) {
                return e;
            }
            e = e.getParentElement();
        }
        return null;
    }

    /**
     * Fügt Quellcode @param{content} in die @param{tag} mit übergebenen
     * @param{attributes} ein.
     *
     * @param tag umschließendes Tag
     * @param atts einzufügende Attribute in {@code <tag ...attns>}
     * @param content neuer HTML-Quelltext
     * @return umgebener Quelltext
     */
    public static String wrapWithTag(HTML.Tag tag, AttributeSet atts, String content) {
        StringBuilder out = new StringBuilder();
        out.append(openTag(tag, atts)).append(content).append(closeTag(tag));
        return out.toString();
    }

    /**
     * Öffnendes Tag mit Attributen.
     *
     * @param tag Tag
     * @param atts AttributeSet
     * @return Sourcecode
     */
    private static String openTag(HTML.Tag tag, AttributeSet atts) {
        String s = "";
        s += "<" + tag;
        Object orv = null;
        for (Enumeration enumOfAtts = atts.getAttributeNames(); enumOfAtts.hasMoreElements();) {
            Object o = enumOfAtts.nextElement();
            // The "name" key holds the element's tag identity in Swing attribute sets and is not
            // an HTML attribute, so it is skipped.
            if (!o.toString().equals("name")) {
                orv = atts.getAttribute(o);
                // Values are written as-is between double quotes, with no escaping of quotes or
                // ampersands.
                s += " " + o + "=\"" + orv + "\"";
            }
        }
        s += ">";
        return s;
    }

    /**
     * Schließendes Tag.
     *
     * @param tag Tag
     * @return Sourcecode
     */
    private static String closeTag(HTML.Tag tag) {
        String s = "";
        s += "</" + tag + ">";
        return s;
    }

    /* ============================================================
       Listen-Navigation
       ============================================================ */

    /**
     * Findet das erste Listenelement im Elementbaum, das @param{element} umschließt.
     *
     * @param element Element
     * @return Listenelement oder null
     */
    public static Element findListAncestor(Element element) {
        Element e = element;
        while (e != null) {
            // UL and OL match in any case, while dl, menu and dir must be lowercase.
            if (e.getName().toUpperCase().equals("UL")
                    || e.getName().toUpperCase().equals("OL")
                    || e.getName().equals("dl")
                    || e.getName().equals("menu")
                    || e.getName().equals("dir")) {
                return e;
            }
            e = e.getParentElement();
        }
        return null;
    }

    /**
     * Liefert das Absatzelement, das auf @param{paragraph} folgt.
     * Wenn kein Nachfolger im Dokument enthalten ist, wird @param{paragraph} selbst zurückgeliefert.
     *
     * @param doc      HTMLDocument
     * @param paragraph AbsatzElement
     * @return Absatzelement
     */
    public static Element nextParagraph(HTMLDocument doc, Element paragraph) {
        // Reads the paragraph at the paragraph's end offset, where the next one starts; at or beyond
        // the document length there is no successor, so the paragraph itself is returned.
        if (paragraph.getEndOffset() < doc.getLength()) {
            return doc.getParagraphElement(paragraph.getEndOffset());
        }
        return paragraph;
    }

    /**
     * Ist das @param{element} ein ImpliedSection-Paragraph?
     *
     * @param element zu prüfendes Element
     * @return true wenn ImpliedSection-Paragraph
     */
    public static boolean isImpliedParagraph(Element element) {
        // "p-implied" is the name Swing gives paragraphs it inserts for text that has no explicit
        // p tag.
        return element.getName().equals("p-implied");
    }

}
