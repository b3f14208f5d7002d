/*
 * Runs on the Swing event thread. It puts the trimmed search key into the dialog's instrument ID
 * field and focuses that field only when the key is non-empty.
 */
package de.dalridor.bis.importer;

class NameRefresher implements Runnable {

    final DialogEventBridge bridge;

    NameRefresher( DialogEventBridge a_bridge ) {
        bridge = a_bridge;
    }

    @Override
    public void run() {
        bridge.dialog.instrumentIdField.setText( bridge.dialog.searchSelection.getKey().trim() );
        if ( bridge.dialog.searchSelection.getKey().trim().length() != 0 ) {
            bridge.dialog.instrumentIdField.requestFocus();
        }
    }

}
