/*
 * Sorts the trade review rows by the clicked header column. The model index, not the view index,
 * goes to sortByColumn, so a click on a dragged column still sorts by the data it shows; repaint
 * then redraws the reordered rows.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderSortListenerThird extends MouseAdapter {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    HeaderSortListenerThird(TradeReviewTablePanel tradeReviewTablePanel){
        this.tradeReviewTablePanel = tradeReviewTablePanel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TableColumnModel colModel = tradeReviewTablePanel.resultTable.getColumnModel();
        int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
        int modelIndex = tradeReviewTablePanel.resultTable.convertColumnIndexToModel(columnModelIndex);
        tradeReviewTablePanel.tableModel.sortByColumn(modelIndex);
        tradeReviewTablePanel.resultTable.repaint();
    }
}
