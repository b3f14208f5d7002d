/*
 * List cell renderer that draws each font family item in its own typeface, keeping the list's
 * style and size, and draws the first row disabled.
 */
package de.dalridor.html.editor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class FontFamilyRenderer extends DefaultListCellRenderer {
	
	final HtmlEditorPanel owner;

	FontFamilyRenderer(HtmlEditorPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus)
	{
		Component c = super.getListCellRendererComponent(list, value, index, isSelected,
			cellHasFocus);
		// Only the index is checked, so whatever item is at position 0 is drawn disabled. The
		// closed combo box renders with index -1 and is not affected.
		if( index == 0 ) {
			c.setEnabled(false);
		}
		FontFamilyItem fontfamily = (FontFamilyItem) value;
		// Items with a null family keep the default font. For any other item, only the family
		// changes.
		if( fontfamily.getFamily() != null ) {
			Font f = c.getFont();
			c.setFont(new Font(fontfamily.getFamily(), f.getStyle(), f.getSize()));
		}
		return c;
	}
}
