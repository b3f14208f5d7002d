/*
 * Sorts the trade review table when its header is clicked: the click's x position picks the
 * displayed column, which is mapped to a model index and passed to sortByColumn on the panel's
 * sortable model, followed by a repaint.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderSortListener extends MouseAdapter {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    HeaderSortListener(TradeReviewTablePanel tradeReviewTablePanel){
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
