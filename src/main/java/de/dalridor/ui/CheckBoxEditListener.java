/*
 * Ends editing on the owning CheckBoxCellEditor whenever its check box fires an action, so each
 * toggle is committed at once.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxEditListener implements ActionListener
{
	final CheckBoxCellEditor owner;
	
	CheckBoxEditListener(CheckBoxCellEditor owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
    {
    	owner.stopCellEditing();
    }
}
