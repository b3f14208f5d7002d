/*
 * Follows links in an HtmlFrame's pane: an activated link replaces the shown page, and a failed
 * load puts an error text into the pane instead.
 */
package de.dalridor.bis.p;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {

    final HtmlFrame frame;

    HyperlinkHandler(HtmlFrame frame) {
        this.frame = frame;
    }

    @Override
	public void hyperlinkUpdate(HyperlinkEvent hlEvt) {
        // Hover enter and exit events are ignored; only a click loads a page.
        if (hlEvt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            try {
                frame.textPane.setPage(hlEvt.getURL());
            } catch (IOException e) {
                frame.textPane.setText("Fehler: " + e);
            }
        }
    }
}
