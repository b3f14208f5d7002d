/*
 * Shows a combo box for choosing the default currency and stores a changed choice in the database.
 * The constructor only builds the widgets. resetFields loads the currencies from a CurrencyLookup
 * and selects the prefix held by AppConfig2. saveCurrency writes a new choice to the SYSOPT table,
 * updates the prefix in AppConfig2 and starts a CurrencyRefreshThread.
 */
package de.dalridor.bis.settings;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DbComboBox;

public class CurrencySettingsPanel extends JPanel {

     /**
      * Source of the combo box rows; resetFields replaces it on every call.
      */
     private CurrencyLookup settings;
     private JPanel borderPanel;
     private DbComboBox currencyField;
     private CustomLabel currencyLabel;

    public CurrencySettingsPanel() {
      super();
      buildLayout();
    }

    /**
     * The constructor does not call this, so the combo box has no items until a caller does. Each
     * call reloads the rows and selects the current prefix from AppConfig2 again.
     */
    public void resetFields() {
      settings = new CurrencyLookup();
      settings = new CurrencyLookup();
      currencyField.setColumns(2);
      currencyField.setResultSet(settings.getResultSet());
      currencyField.fillItems();
      currencyField.selectByKey(AppConfig2.getInstance().getCurrencyPrefix());
    }

    /**
     * Always returns true; the panel applies no checks to the selection.
     */
    public boolean isInputValid() {
      boolean ret = true;
      return ret;
    }

    public void saveCurrency() {
      SqlCommand sqlCommand = new SqlCommand();
      // The trimmed key of the selected row is the value that gets stored.
      String selectedCurrency = currencyField.getSelectedKeyText().trim();
      // The comparison ignores case and surrounding blanks. With a stored prefix of EUR, selecting
      // eur writes nothing and starts no refresh.
      if (!selectedCurrency.equalsIgnoreCase(AppConfig2.getInstance().getCurrencyPrefix().trim())) {
        // Hochkommas verdoppeln, damit der Wert das SQL-Literal nicht verlassen kann
        sqlCommand.executeSql("UPDATE SYSOPT SET SYSOPT_WAER = '" + selectedCurrency.replace("'", "''") + "'");
        // Runs after the UPDATE, which has no WHERE clause and therefore sets SYSOPT_WAER in every
        // row of SYSOPT.
        AppConfig2.getInstance().setCurrencyPrefix(selectedCurrency);
        // The refresh runs on its own thread, so saveCurrency returns without waiting for it.
        CurrencyRefreshThread refresher = new CurrencyRefreshThread();
        refresher.start();
      }
    }

    private void buildLayout() {
      // Captions come from the BisApp resource bundle; a missing key makes getString throw
      // MissingResourceException.
      ResourceBundle captions = ResourceBundle.getBundle("de/dalridor/language/BisApp");
      borderPanel = new JPanel();
      currencyLabel = new CustomLabel();
      currencyField = new DbComboBox();

      borderPanel.setBorder(BorderFactory.createTitledBorder(captions.getString("allgemeine_einstellungen")));

      currencyLabel.setText(captions.getString("standard_waehrung"));

      // One width and one alignment per column, matching the two columns set by setColumns(2).
      currencyField.setColumnWidths(new int[] {
          10, 0});
      currencyField.setAlignments(new char[] {'R', 'L'});
      currencyField.setColumns(2);

      // Inner layout: the label, a wide gap, then the combo box at a fixed preferred width of 252,
      // all on one baseline; spare room goes to the trailing gaps.
      GroupLayout groupLayout1 = new GroupLayout(borderPanel);
      borderPanel.setLayout(groupLayout1);
      groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addGroup(groupLayout1.createSequentialGroup()
                                                .addComponent(currencyLabel,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(currencyField,
                                                GroupLayout.PREFERRED_SIZE, 252,
                                                GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
      groupLayout1.setVerticalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(groupLayout1.createSequentialGroup()
                                              .addGroup(groupLayout1.createParallelGroup(
                                              GroupLayout.Alignment.BASELINE)
                                              .addComponent(currencyLabel,
                                              GroupLayout.PREFERRED_SIZE,
                                              GroupLayout.DEFAULT_SIZE,
                                              GroupLayout.PREFERRED_SIZE)
                                              .addComponent(currencyField,
                                              GroupLayout.PREFERRED_SIZE,
                                              GroupLayout.DEFAULT_SIZE,
                                              GroupLayout.PREFERRED_SIZE))
                                              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

          // Outer layout stretches the titled border panel across the full width and keeps it at
          // its preferred height at the top.
          GroupLayout groupLayout2 = new GroupLayout(this);
      this.setLayout(groupLayout2);
      groupLayout2.setHorizontalGroup(
      groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(groupLayout2.createSequentialGroup()
      .addContainerGap()
      .addComponent(borderPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
      .addContainerGap())
      );
      groupLayout2.setVerticalGroup(
      groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(groupLayout2.createSequentialGroup()
      .addContainerGap()
      .addComponent(borderPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
    }
}
