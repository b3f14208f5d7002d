/*
 * Table model for the statistics panel's placeholder data that keeps both columns read-only and
 * holds a reference to the panel that created it.
 */
package de.dalridor.bis.dashboard;

import javax.swing.table.DefaultTableModel;

class StatisticsTableModel extends DefaultTableModel {

        boolean[] canEdit = new boolean[] {
            false, false
        };
        
        final StatisticsPanel owner;
                
        StatisticsTableModel(StatisticsPanel owner, Object[][] data, Object[] headers) {
            
            super(data, headers);
            
            this.owner = owner;
            
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // canEdit is indexed by column, so it covers only the two columns this model is built
            // with.
            return canEdit [columnIndex];
        }
    }
