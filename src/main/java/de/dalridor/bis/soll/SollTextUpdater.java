/*
 * Runs on the event thread to copy the trimmed bus key into remarkField, focusing it only when
 * non-empty.
 */
package de.dalridor.bis.soll;

class SollTextUpdater implements Runnable {

    final DlgSoll dialog;

    SollTextUpdater(DlgSoll dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.remarkField.setText(dialog.bus.getKey().trim());
        if (dialog.bus.getKey().trim().length() != 0) {
            dialog.remarkField.requestFocus();
        }
    }

}
