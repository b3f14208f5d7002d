/*
 * Passes KeyModel bus changes to DlgSoll.handlePropertyChange, which queues copying the key into
 * the form.
 */
package de.dalridor.bis.soll;

import java.beans.PropertyChangeEvent;

class DlgSollPropertyListener implements java.beans.PropertyChangeListener {

    final DlgSoll dialog;

    DlgSollPropertyListener(DlgSoll dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        dialog.handlePropertyChange(evt);
    }

}
