/*
 * Runnable that opens a new DiaryFrame through AppConfig2 under the title "Transaktionen" at 800
 * by 600, then adds the stored row, label and amount to it.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;

class BookingTask implements Runnable {

    final DiaryPanel2 owner;
    final int row;
    final String label;
    final double amount;

    BookingTask(DiaryPanel2 owner, int row, String label, double amount) {
        this.owner = owner;
        this.row = row;
        this.label = label;
        this.amount = amount;
    }

    public void run() {
        DiaryFrame frame = new DiaryFrame();
        AppConfig2.getInstance().showConfiguredFrame(frame, "Transaktionen",
                true,
                800, 600,
                true,
                true,
                true,
                true);
        // The sign is flipped: an amount of 250.0 is added as -250.0.
        frame.addValue(row, label, amount * -1);
    } // end run

}
