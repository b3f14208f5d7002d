/*
 * Same header-click sorting as HeaderSortListener, on the same panel fields: the x position gives
 * the view column, and convertColumnIndexToModel maps it back, because after a column drag view
 * column 0 can show model column 3; the sortable model then reorders its rows.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderSortListenerSecond extends MouseAdapter {
    final TradeReviewTablePanel tradeReviewTablePanel;
    
    HeaderSortListenerSecond(TradeReviewTablePanel tradeReviewTablePanel){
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
