/*
 * List cell renderer that draws each font size entry at its own point size and draws the first row
 * disabled.
 */
package de.dalridor.html.editor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class FontSizeRenderer extends DefaultListCellRenderer {
	
	final HtmlEditorPanel owner;

	FontSizeRenderer(HtmlEditorPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus)
	{
		Component c = super.getListCellRendererComponent(list, value, index, isSelected,
			cellHasFocus);
		// Only the index is checked, so the entry at position 0 is greyed out. Index -1, used for
		// the closed combo box, is not.
		if( index == 0 ) {
			c.setEnabled(false);
		}
		FontSize fontsize = (FontSize) value;
		// FONT_SIZE has -1 and keeps the default font. For example, SIZE20 is drawn in the current
		// font name and style at 20 points.
		if( fontsize.getPointSize() != -1 ) {
			Font f = c.getFont();
			c.setFont(new Font(f.getName(), f.getStyle(), fontsize.getPointSize()));
		}
		return c;
	}
}
