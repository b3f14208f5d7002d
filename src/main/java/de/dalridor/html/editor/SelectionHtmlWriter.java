package de.dalridor.html.editor;

import java.io.Writer;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

/**
 * Render a HTML fragment inside the context of its document.
 * 
 * <p>
 * This will use the fragment's context (the element and all its parent elements up to, but not
 * including the Document) to write the fragment, but not the context outside of the fragment.
 */
public class SelectionHtmlWriter extends HTMLWriter {
	/**
	 * Its ancestors are treated as synthesized, so the surrounding context is not written again.
	 */
	private Element selectedElement;
	
	public SelectionHtmlWriter(Writer w, Element selectedElement) {
		this(w, selectedElement, selectedElement.getStartOffset(), selectedElement.getEndOffset());
	}
	
	public SelectionHtmlWriter(Writer w, Element selectedElement, int startOffset,
		int endOffset)
	{
		// The way HTMLWriter uses the two last parameters is a bit confusing - imho
		// "startOffset" is really a length, not a start offset... So we neeed to compute
		// it ourselves for the superclass.
		super(w, (HTMLDocument) selectedElement.getDocument(),
			SelectionHtmlWriter.clampStart(selectedElement, startOffset),
			Math.min(selectedElement.getDocument().getLength(),
				SelectionHtmlWriter.clampEnd(selectedElement, endOffset) - SelectionHtmlWriter
					.clampStart(selectedElement, startOffset)));
		this.selectedElement = selectedElement;
		// Dont wrap text lines
		setLineLength(Integer.MAX_VALUE);
	}
	
	@Override
	protected boolean synthesizedElement(Element elem) {
		// Elements that start before the range, and ancestors of the selection, are skipped.
		return elem.getStartOffset() < getStartOffset() ||
			SelectionHtmlWriter.isAncestor(elem, selectedElement) || super.synthesizedElement(elem);
	}
	
	// offsets outside the element fall back to the element's start
	private static int clampStart(Element selectedElement, int startOffset) {
		// Example: element spans 10 to 20; 15 stays 15, while 5 and 25 become 10.
		if( startOffset >= selectedElement.getStartOffset() && startOffset <= selectedElement.getEndOffset() ) return startOffset;
		return selectedElement.getStartOffset();
	}
	
	// offsets outside the element fall back to the element's end
	private static int clampEnd(Element selectedElement, int endOffset) {
		// Example: element spans 10 to 20; 25 becomes 20.
		if( endOffset >= selectedElement.getStartOffset() && endOffset <= selectedElement.getEndOffset() ) return endOffset;
		return selectedElement.getEndOffset();
	}
	
	private static boolean isAncestor(Element elem, Element descendant) {
		// Starts at the parent, so an element is never its own ancestor.
		for( Element d = descendant.getParentElement(); d != null; d = d.getParentElement() )
			if( d == elem ) return true;
		return false;
	}
	
}
