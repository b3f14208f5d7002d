/*
 * Listener for hyperlinks in Swing text components that passes only activated links, as URL
 * strings, to BrowserLauncher.open.
 */
package de.dalridor.omUtil;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HyperlinkOpener implements HyperlinkListener {
    @Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			String url=e.getURL().toString();
			BrowserLauncher.open(url);
		}
	}
}
