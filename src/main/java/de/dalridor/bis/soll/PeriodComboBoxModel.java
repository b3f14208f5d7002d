/*
 * Combo box with six fixed period strings; DlgSoll stores the chosen string as the row's note.
 */
package de.dalridor.bis.soll;

import de.dalridor.bis.combo.KeyedComboBox2;

import javax.swing.DefaultComboBoxModel;

public class PeriodComboBoxModel extends KeyedComboBox2 {
    
    public void populatePeriods() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Index 0, which loadData selects when a row has no note.
        model.addElement("TAG");
        model.addElement("WOCHE");
        model.addElement("MONAT");
        model.addElement("QUARTAL");
        model.addElement("JAHR");
        model.addElement("ALL TIME");
        setModel(model);
    } 
    
}
