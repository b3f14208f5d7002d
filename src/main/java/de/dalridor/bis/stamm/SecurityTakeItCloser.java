/*
 * Runnable posted with invokeLater after "take-it" has passed the selected key back; it closes the
 * lookup through closeDialog.
 */
package de.dalridor.bis.stamm;

class SecurityTakeItCloser implements Runnable {

    final SecurityPanel owner;

    SecurityTakeItCloser(SecurityPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        owner.closeDialog();
    }
}
