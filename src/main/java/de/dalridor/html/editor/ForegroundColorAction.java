/*
 * Action that asks the panel for a colour and, if one comes back, applies it as the foreground of
 * the styled text through StyledEditorKit's ForegroundAction. It then refreshes the undo and redo
 * state.
 */
package de.dalridor.html.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.text.StyledEditorKit;

class ForegroundColorAction extends AbstractAction {
	final HtmlEditorPanel owner;
	ForegroundColorAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
        try {
            Color c = owner.chooseColor(owner.getTextPane());
            // With a null result nothing is applied, but the undo/redo refresh below still runs.
            if (c != null) {
                (new StyledEditorKit.ForegroundAction("Color",
                	c)).actionPerformed(e);
            }
        } catch (Exception ex) {
            // Any exception from choosing or applying the colour is logged. It does not stop the
            // refresh below.
            Logger.getLogger(HtmlEditorPanel.class.getName()).log(Level.SEVERE, 
            	"Fehler bei Farbzuweisung!", ex);
        }
        // This runs whether the colour was applied, skipped or failed, because exceptions are
        // caught above.
        owner.updateUndoRedo();
	}
}
