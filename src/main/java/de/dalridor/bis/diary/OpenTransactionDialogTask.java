/*
 * Opens a new DiaryFrame through AppConfig2 and prepares its TransactionPanel to close the
 * position selected in the diary table. The frame is shown before its panel is read and filled.
 * The selected row is stored as the panel's open-position selection, the panel is put into
 * position booking, and a new transaction starts for the row's depot number and instrument with
 * the holding negated, so 150.0 becomes -150.0.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.ValueHolder;

import java.util.Vector;

class OpenTransactionDialogTask implements Runnable {
    final DiaryPanel2 diary;
    
    OpenTransactionDialogTask(DiaryPanel2 diary) {
        this.diary = diary;
    }

    @Override
    public void run() {
        DiaryFrame dialog = new DiaryFrame();
        AppConfig2.getInstance().showConfiguredFrame(dialog, "Transaktionen", true, 800, 600, true, true, true, true);
        TransactionPanel chart = dialog.getChartPanel();
        ValueHolder valueHolder = chart.getOpenPositionSelection();
        if (!(valueHolder instanceof ValueHolder)){
            valueHolder = new ValueHolder();
        }
        valueHolder.setValue(((SortableTableModel)diary.table.getModel()).getRow(diary.table.getSelectedRow()));
        chart.setBookingType(1);
        chart.setOpenPositionMode(0);
        chart.setPositionBooking(true);
        chart.setOpenPositionSelection(valueHolder);
        Vector selectedRow = (Vector)valueHolder.getValue();
        chart.startNewTransactionFor(
                (int)selectedRow.get(0),            // Depot-Nr.
                (String)selectedRow.get(2),         // Instr.-Id.
                ((double)selectedRow.get(4))*(-1.0) // Bestand in entgegengesetzter richtung
        );
    }
    
}
