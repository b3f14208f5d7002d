package de.dalridor.html.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Checks both press and release because platforms differ on which one triggers a popup.
 */
class PopupMouseListener extends MouseAdapter {
	
	final HtmlEditorPanel owner;

	PopupMouseListener(HtmlEditorPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showPopupIfTriggered(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopupIfTriggered(e);
	}

	/**
	 * Shows the popup menu if the MouseEvent {@code e} is a popup trigger
	 * on a text pane.
	 *
	 * @param e
	 *            the current mouse event
	 */
	private void showPopupIfTriggered(MouseEvent e) {
		if (e.isPopupTrigger()) {
			Object textComponent = null;
			// Popups appear only over text panes; other sources are ignored.
			if (!(e.getSource() instanceof JTextPane)) return;

			owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
