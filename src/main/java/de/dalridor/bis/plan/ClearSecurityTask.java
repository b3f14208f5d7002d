/*
 * Runnable that empties the dialog's security field; onDepotChanged queues it on the event thread.
 */
package de.dalridor.bis.plan;

class ClearSecurityTask implements Runnable {

    final DlgTPlanPos owner;

    ClearSecurityTask(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void run() {
        owner.securityField.setText("");
    }
}
