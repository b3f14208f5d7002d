/*
 * Runnable that PositionListPanel queues after a dataClose command; it calls closeDialog.
 */
package de.dalridor.bis.diary;

class CloseDialogTask2 implements Runnable {

    final PositionListPanel owner;

    CloseDialogTask2(PositionListPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.closeDialog();
    } // end run

}
