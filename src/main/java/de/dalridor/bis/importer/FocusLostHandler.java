/*
 * Forwards focus-lost events to InstrumentMappingDialog.onFocusLost; FocusAdapter leaves
 * focusGained empty, so gaining focus does nothing.
 */
package de.dalridor.bis.importer;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler extends FocusAdapter {

    final InstrumentMappingDialog mappingWindow;

    FocusLostHandler(InstrumentMappingDialog mappingWindow) {
        this.mappingWindow = mappingWindow;
    }

    @Override
    public void focusLost(FocusEvent e) {
        mappingWindow.onFocusLost(e);
    }
}
