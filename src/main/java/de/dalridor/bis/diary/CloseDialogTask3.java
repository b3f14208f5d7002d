/*
 * Runnable that PositionListPanel queues after a double click; it calls closeDialog.
 */
package de.dalridor.bis.diary;

class CloseDialogTask3 implements Runnable {

    final PositionListPanel owner;

    CloseDialogTask3(PositionListPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.closeDialog();
    } // end run

}
