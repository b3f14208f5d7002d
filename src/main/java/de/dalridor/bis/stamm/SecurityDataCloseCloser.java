/*
 * Runnable posted with invokeLater for the "dataClose" action; it closes the lookup through
 * closeDialog.
 */
package de.dalridor.bis.stamm;

class SecurityDataCloseCloser implements Runnable {

    final SecurityPanel owner;

    SecurityDataCloseCloser(SecurityPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        owner.closeDialog();
    }
}
