/*
 * Sorts the evaluation table by the clicked header column: the x position gives the view column,
 * which is mapped to the model column because columns may have been moved. The table is then
 * repainted.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickListener6 extends MouseAdapter {
    final EvaluationPanel2 evaluationPanel;

    HeaderClickListener6(final EvaluationPanel2 evaluationpanel2) {
        evaluationPanel = evaluationpanel2;
    }

    public void mouseClicked(MouseEvent evt) {
        //Tabellenspalte bestimmen
        int wob = evaluationPanel.table.getColumnModel().getColumnIndexAtX(evt.getX());
        //Spalte in der Originaltabelle bestimmen
        int wdt = evaluationPanel.table.convertColumnIndexToModel(wob);
        //Spalte umsortieren und Tabllenanzeige erneuern
        evaluationPanel.sortableModel.sortByColumn(wdt);
        evaluationPanel.table.repaint();
    }
}
