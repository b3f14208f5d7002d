/*
 * Copies the watcher's trimmed key into the dialog's security field, and focuses that field only
 * when the key is non-empty.
 */
package de.dalridor.bis.plan;

class SecurityFieldUpdater implements Runnable {

    final DlgTPlanPos owner;

    SecurityFieldUpdater(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void run() {
        owner.securityField.setText(owner.watcher.getKey().trim());
        if (owner.watcher.getKey().trim().length() != 0) {
            owner.securityField.requestFocus();
        }
    }
}
