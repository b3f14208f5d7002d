package de.dalridor.html.editor;

import java.util.Dictionary;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * HTML-Document.
 */
public class EditorDocument extends HTMLDocument {

    /**
     * Konstruktor.
     *
     * @param styles StyleSheet
     */
    public EditorDocument(StyleSheet styles) {
        super(styles);
    }

    /**
     * Sucht das erste Element innerhalb des gesamten Dokumentelementbaums, das den
     * Namen @param{name} trägt.
     *
     * @param name Elementname
     * @return Element oder null
     */
    public Element findElementByTag(HTML.Tag name) {
        // Depth-first, pre-order search from the root; the first match in document order wins.
        return findDescendantByTag(getDefaultRootElement(), name);
    }

    /**
     * Sucht das erste Element innerhalb des übergebenen Elementbaums @param{root}, das den
     * Namen @param{name} trägt.
     *
     * @param root HTML Elementbaum
     * @param name Elementname
     * @return Element oder null
     */
    public Element findDescendantByTag(Element root, HTML.Tag name) {
        if (root == null || name == null) {
            return null;
        }

        for (int i = 0; i < root.getElementCount(); i++) {
            Element child = root.getElement(i);
            // Every child is expected to carry a NameAttribute; an element without one makes this
            // throw a NullPointerException.
            if (child.getAttributes().getAttribute(StyleConstants.NameAttribute).equals(name)) {
                return child;
            }
            Element descendant = findDescendantByTag(child, name);
            if (descendant != null) {
                return descendant;
            }
        }
        return null;
    }

    /**
     * Liefert den HTML-Dokumenttitel.
     *
     * @return Titel
     */
    public String getTitle() {
        return (String) getProperty("title");
    }

    /**
     * Setzt den HTML-Dokumenttitel.
     *
     * @param title Titel
     */
    public void setTitle(String title) {
        // The title is kept in the document properties under "title", which is also where getTitle
        // reads it.
        Dictionary dictionary = getDocumentProperties();
        dictionary.put("title", title);

        setDocumentProperties(dictionary);
    }

    /**
     * Ergänzt/ändert die Attribute des @param{element}.
     *
     * @param element zu ergänzendes oder zu änderndes Element
     * @param set Attributset
     */
    public void addElementAttributes(Element element, AttributeSet set) {
        if (element == null || set == null) {
            return;
        }
        try {
            // Attributes are changed in place under the write lock so that views never see a
            // half-applied set.
            writeLock();

            // Relies on element attributes being mutable, as they are for elements of an
            // AbstractDocument.
            MutableAttributeSet atts = (MutableAttributeSet) element.getAttributes();
            atts.addAttributes(set);

            // The change event covers the whole document, so every view rebuilds and not only the
            // edited element.
            DefaultDocumentEvent evt = new DefaultDocumentEvent(0, getLength(),
                    DocumentEvent.EventType.CHANGE);
            fireChangedUpdate(evt);

        } finally {
            writeUnlock();
        }
    }

}
