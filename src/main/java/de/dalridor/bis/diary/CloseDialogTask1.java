/*
 * Runnable that PositionListPanel queues after a take-it command; it calls closeDialog.
 */
package de.dalridor.bis.diary;

class CloseDialogTask1 implements Runnable {

    final PositionListPanel owner;

    CloseDialogTask1(PositionListPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.closeDialog();
    } // end run

}
