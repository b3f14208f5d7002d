/*
 * Queued on the Swing event thread to prepare an existing TransactionPanel tab for closing the
 * position selected in the diary table: the selected row becomes the panel's open-position
 * selection, position booking is switched on, and a new transaction starts for the row's depot
 * number and instrument.
 */
package de.dalridor.bis.diary;

import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.ValueHolder;

import java.awt.Component;
import java.util.Vector;

class OpenPositionTask implements Runnable {
    final DiaryPanel2 diary;
    final Component selectedTab;
    
    OpenPositionTask(DiaryPanel2 diary, Component selectedTab) {
        this.diary = diary;
        this.selectedTab = selectedTab;
    }

    @Override
    public void run() {
        TransactionPanel chart = ((TransactionPanel) selectedTab);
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
        // Negating the holding opens the counter booking: 150.0 becomes -150.0, and a short -20.0
        // becomes 20.0.
        chart.startNewTransactionFor(
                (int)selectedRow.get(0),            // Depot-Nr.
                (String)selectedRow.get(2),         // Instr.-Id.
                ((double)selectedRow.get(4))*(-1.0) // Bestand in entgegengesetzter richtung
        );
    }
    
}
