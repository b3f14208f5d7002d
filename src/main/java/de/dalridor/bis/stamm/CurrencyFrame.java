/*
 * Shows a currency form above an exchange-rate table in one closable, resizable internal frame,
 * and keeps the table matched to the form. Each property change the form panel fires reaches
 * refresh through CurrencyPropertyListener2. refresh then reloads the table for the form's current
 * selection and currency.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.LayoutStyle;

public class CurrencyFrame extends JInternalFrame {

    private ExchangeRatePanel tablePanel;
    private CurrencyPanel formPanel;

    public CurrencyFrame() {
        initComponents();
        // The listener is attached only after initComponents, because formPanel is null until
        // then. The following call loads the table once for the initial selection, since no change
        // event has fired yet.
        formPanel.addPropertyChangeListener(new CurrencyPropertyListener2(this));
        tablePanel.reloadForCurrency(
                formPanel.getSelectedWaehr(),
                formPanel.getWaehrung());
    }

    private void initComponents() {

        formPanel = new CurrencyPanel();
        tablePanel = new ExchangeRatePanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Währungen");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE).addComponent(formPanel, GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)));
        pack();
    }

    /**
     * The event itself is not inspected, so any property change from the form, whatever its name,
     * causes a full reload.
     */
    final void refresh(PropertyChangeEvent evt) {
        tablePanel.reloadForCurrency(
                formPanel.getSelectedWaehr(),
                formPanel.getWaehrung());
    }
}
