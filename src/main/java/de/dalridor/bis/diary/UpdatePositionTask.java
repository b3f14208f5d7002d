/*
 * Queued on the Swing event thread to start a new transaction in a TransactionPanel tab for the
 * given id and instrument with the holding negated, so 80.0 becomes -80.0; unlike OpenPositionTask
 * it changes no booking mode or selection on the panel.
 */
package de.dalridor.bis.diary;

import java.awt.Component;

class UpdatePositionTask implements Runnable {
    final Component selectedTab;
    final int transId;
    final String instrId;
    final double factor;
    final DiaryPanel2 diary;
    
    UpdatePositionTask(DiaryPanel2 diary, Component selectedTab, int transId, String instrId, double factor) {
        this.diary = diary;
        this.selectedTab = selectedTab;
        this.transId = transId;
        this.instrId = instrId;
        this.factor = factor;
    }

    @Override
    public void run() {
        TransactionPanel chart = ((TransactionPanel)selectedTab);
        chart.startNewTransactionFor(transId,
                instrId, // instr.-Id.
                factor * -1.0 // Bestand in entgegengesetzter richtung
        );
    }
    
}
