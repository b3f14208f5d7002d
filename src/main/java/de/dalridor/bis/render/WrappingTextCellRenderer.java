package de.dalridor.bis.render;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Zeigt einen mehrzeiligen Text in einer 
 * Tabellenzelle an. Der Text wird automatisch
 * umgebrochen, wenn er zu lang wird.
 */
public class WrappingTextCellRenderer implements TableCellRenderer {
    /**
     * One text area is shared by all cells. The text is replaced on every call, and selection
     * colours are not applied.
     */
    private JTextArea textArea = new JTextArea();

    public WrappingTextCellRenderer() {
        textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
        textArea.setAutoscrolls(true);
    }
    
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, 
	                                               boolean isSelected, boolean hasFocus, 
	                                               int row, int column) {        
        // Null becomes empty text, so text from the previous cell is never left behind.
        textArea.setText((value == null) ? "" : value.toString());
        return textArea;
	}

}
