/*
 * Sorts on each header click: the pointer's x position gives a view column, which is converted to
 * the model column. The panel's current sortable model is then sorted by it and the table is
 * repainted.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderSortListener3 extends MouseAdapter {
    final EvaluationPanel2 evaluationPanel;

    HeaderSortListener3(final EvaluationPanel2 evaluationpanel2) {
        evaluationPanel = evaluationpanel2;
    }

    public void mouseClicked(MouseEvent evt) {
         int wob = evaluationPanel.table.getColumnModel().getColumnIndexAtX(evt.getX());
         //Spalte in der Originaltabelle bestimmen
         int wdt = evaluationPanel.table.convertColumnIndexToModel(wob);
         evaluationPanel.sortableModel.sortByColumn(wdt);
         evaluationPanel.table.repaint();
    }
}
