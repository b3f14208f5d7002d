/*
 * Runnable posted with invokeLater after a double click in the lookup table; it runs closeDialog.
 */
package de.dalridor.bis.stamm;

class SecurityDoubleClickCloser implements Runnable {

    final SecurityPanel owner;

    SecurityDoubleClickCloser(SecurityPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        owner.closeDialog();
    }
}
