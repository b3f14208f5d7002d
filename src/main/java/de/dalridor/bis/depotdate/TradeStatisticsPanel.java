/*
 * Builds a Swing panel that shows read-only trade statistics: win-trade and loss-trade figures
 * side by side, and overall figures with ratios and profit factor below them. Figures come from a
 * DataQuery, either for a date range alone (loadStatistics) or through the SQL function
 * tpl_statistik with a date range and a period code (loadFilteredStatistics). Both load methods
 * copy the fourteen columns of the first result row into the fields by position, or blank every
 * field when no row comes back. Events from the filter bar go to handleStatusEvent, which may
 * close the selected desktop frame before handing the status to bindDetailForm. closeQuery
 * releases the resources of the most recent query.
 */
package de.dalridor.bis.depotdate;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.data.DataQuery;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.RecordActionPanel;
import de.dalridor.ui.FormattedInputField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class TradeStatisticsPanel
  extends EditPanel
  implements PropertyChangeListener
{
  /**
   * Passed unchanged to bindDetailForm on every filter-bar status event, so the same instance
   * serves the panel for its whole life.
   */
  private SqlCommand dispatcher = new SqlCommand();
  
  /**
   * Replaced by a fresh DataQuery on each load, so closeQuery only ever reaches the query of the
   * latest load; earlier instances are simply dropped.
   */
  private DataQuery statsQuery;
  /**
   * Rows of the latest load; only element 0 is read, and it is overwritten on the next load.
   */
  private Vector results;
  private JPanel lossPanel;
  private CustomLabel allTradesCountLabel;
  private CustomLabel lossCountLabel;
  private CustomLabel winCountLabel;
  private CustomLabel allAverageLabel;
  private CustomLabel allCurrencyLabel;
  private CustomLabel avgLossLabel;
  private CustomLabel lossCurrencyLabel;
  private CustomLabel avgWinLabel;
  private CustomLabel winCurrencyLabel;
  private CustomLabel profitFactorLabel;
  private CustomLabel allResultLabel;
  private CustomLabel resultCurrencyLabel;
  private CustomLabel lossPercentLabel;
  private CustomLabel winPercentLabel;
  private CustomLabel avgRatioLabel;
  private CustomLabel countRatioLabel;
  private CustomLabel lossSumLabel;
  private CustomLabel lossSumCurrencyLabel;
  private CustomLabel winSumLabel;
  private CustomLabel winSumCurrencyLabel;
  private RecordActionPanel filterBar;
  private FormattedInputField allTradesCountField;
  private FormattedInputField lossCountField;
  private FormattedInputField winCountField;
  private FormattedInputField allAverageField;
  private FormattedInputField lossAvgField;
  private FormattedInputField winAvgField;
  private FormattedInputField profitFactorField;
  private FormattedInputField allResultField;
  private FormattedInputField lossPercentField;
  private FormattedInputField winPercentField;
  private FormattedInputField avgRatioField;
  private FormattedInputField countRatioField;
  private FormattedInputField lossSumField;
  private FormattedInputField winSumField;
  private JPanel resultPanel;
  private JPanel winPanel;
  
  public TradeStatisticsPanel()
  {
    initComponents();
    
    // Nine of the filter bar's buttons are hidden here because the panel only displays figures;
    // any button not listed keeps its default visibility.
    this.filterBar.continueButton.setVisible(false);
    this.filterBar.concludeButton.setVisible(false);
    this.filterBar.stornoButton.setVisible(false);
    this.filterBar.checkButton.setVisible(false);
    this.filterBar.newButton.setVisible(false);
    this.filterBar.printButton.setVisible(false);
    this.filterBar.editButton.setVisible(false);
    this.filterBar.deleteButton.setVisible(false);
    this.filterBar.copyButton.setVisible(false);
    
    // Must run after initComponents, since the currency labels are created there and would still
    // be null before it; it replaces the "EUR" placeholder text set during layout.
    setCurrency(AppConfig2.getInstance().getCurrencyPrefix());
  }
  
  private void initComponents()
  {
    this.filterBar = new RecordActionPanel();
    this.resultPanel = new JPanel();
    this.allTradesCountLabel = new CustomLabel();
    this.allTradesCountField = new FormattedInputField();
    this.allResultLabel = new CustomLabel();
    this.allResultField = new FormattedInputField();
    this.allAverageLabel = new CustomLabel();
    this.allAverageField = new FormattedInputField();
    this.countRatioLabel = new CustomLabel();
    this.countRatioField = new FormattedInputField();
    this.avgRatioLabel = new CustomLabel();
    this.avgRatioField = new FormattedInputField();
    this.profitFactorLabel = new CustomLabel();
    this.profitFactorField = new FormattedInputField();
    this.resultCurrencyLabel = new CustomLabel();
    this.allCurrencyLabel = new CustomLabel();
    this.winPanel = new JPanel();
    this.winCountLabel = new CustomLabel();
    this.winCountField = new FormattedInputField();
    this.winPercentField = new FormattedInputField();
    this.winPercentLabel = new CustomLabel();
    this.winSumLabel = new CustomLabel();
    this.winSumField = new FormattedInputField();
    this.avgWinLabel = new CustomLabel();
    this.winAvgField = new FormattedInputField();
    this.winSumCurrencyLabel = new CustomLabel();
    this.winCurrencyLabel = new CustomLabel();
    this.lossPanel = new JPanel();
    this.lossCountLabel = new CustomLabel();
    this.lossCountField = new FormattedInputField();
    this.lossPercentField = new FormattedInputField();
    this.lossPercentLabel = new CustomLabel();
    this.lossSumLabel = new CustomLabel();
    this.lossSumField = new FormattedInputField();
    this.avgLossLabel = new CustomLabel();
    this.lossAvgField = new FormattedInputField();
    this.lossSumCurrencyLabel = new CustomLabel();
    this.lossCurrencyLabel = new CustomLabel();
    

    // Forwards every property change of the filter bar, whatever its name, to handleStatusEvent;
    // the event's new value is treated as the status string.
    this.filterBar.addPropertyChangeListener(new PropertyChangeListener()
    {
      @Override
      public void propertyChange(PropertyChangeEvent event)
      {
        TradeStatisticsPanel.this.handleStatusEvent(event);
      }
    });
    // Only the overall panel takes its title and labels from this bundle; the win and loss panels
    // set literal German text further down.
    ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
    
    this.resultPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("alle_trades")));
    this.allTradesCountLabel.setText(bundle.getString("anzahl_aller_trades"));
    this.allTradesCountField.setEditable(false);
    // 4 is SwingConstants.RIGHT, so numbers line up on their right edge; editable and focusable
    // are switched off on every field because the values are only ever set by the load methods.
    this.allTradesCountField.setHorizontalAlignment(4);
    this.allTradesCountField.setFocusable(false);
    this.allResultLabel.setText(bundle.getString("ergebnis_aller_trades"));
    this.allResultField.setEditable(false);
    this.allResultField.setHorizontalAlignment(4);
    this.allResultField.setFocusable(false);
    this.allAverageLabel.setText(bundle.getString("durchschnitt_aller_trades"));
    this.allAverageField.setEditable(false);
    this.allAverageField.setHorizontalAlignment(4);
    this.allAverageField.setFocusable(false);
    this.countRatioLabel.setText(bundle.getString("verhaeltnis_anzahl_gewinn_trades_zu_anzahl_verlust_trades"));
    this.countRatioField.setEditable(false);
    this.countRatioField.setHorizontalAlignment(4);
    this.countRatioField.setFocusable(false);
    this.avgRatioLabel.setText(bundle.getString("verhaeltnis_durchschnittlicher_gewinn_zu_durchschnittlichem_verlust"));
    this.avgRatioField.setEditable(false);
    this.avgRatioField.setHorizontalAlignment(4);
    this.avgRatioField.setFocusable(false);
    this.profitFactorLabel.setText(bundle.getString("profit_faktor"));
    this.profitFactorField.setEditable(false);
    this.profitFactorField.setHorizontalAlignment(4);
    this.profitFactorField.setFocusable(false);
    // Placeholder currency text, replaced by setCurrency from the constructor.
    this.resultCurrencyLabel.setText("EUR");
    this.allCurrencyLabel.setText("EUR");
    GroupLayout resultLayout = new GroupLayout(this.resultPanel);
    this.resultPanel.setLayout(resultLayout);
    // Three columns: labels, value fields and currency labels. In these calls -1 is
    // GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is Short.MAX_VALUE. The profit
    // factor label's preferred width of 434 sets the label column, and each field prefers 155 and
    // may grow.
    resultLayout.setHorizontalGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, resultLayout.createSequentialGroup().addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.avgRatioLabel, -2, -1, -2).addComponent(this.profitFactorLabel, -1, 434, 32767).addGroup(resultLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(this.countRatioLabel, -2, -1, -2)).addComponent(this.allTradesCountLabel, -2, -1, -2).addComponent(this.allResultLabel, -2, -1, -2).addComponent(this.allAverageLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.allAverageField, -1, 155, 32767).addComponent(this.allResultField, -1, 155, 32767).addComponent(this.profitFactorField, -1, 155, 32767).addComponent(this.avgRatioField, -1, 155, 32767).addComponent(this.countRatioField, -1, 155, 32767).addComponent(this.allTradesCountField, -1, 155, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.resultCurrencyLabel, -2, -1, -2).addComponent(this.allCurrencyLabel, -2, -1, -2)).addContainerGap()));
    // One baseline-aligned row per figure, with larger unrelated gaps before the ratio rows; the
    // profit factor row is leading-aligned with its label pushed down 6 px, and 35 px close off
    // the panel.
    resultLayout.setVerticalGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(resultLayout.createSequentialGroup().addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.allTradesCountLabel, -2, -1, -2).addComponent(this.allTradesCountField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.allResultLabel, -2, -1, -2).addComponent(this.allResultField, -2, -1, -2).addComponent(this.resultCurrencyLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.allAverageLabel, -2, -1, -2).addComponent(this.allAverageField, -2, -1, -2).addComponent(this.allCurrencyLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.countRatioLabel, -2, -1, -2).addComponent(this.countRatioField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.avgRatioLabel, -2, -1, -2).addComponent(this.avgRatioField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(resultLayout.createSequentialGroup().addGap(6, 6, 6).addComponent(this.profitFactorLabel, -2, -1, -2)).addComponent(this.profitFactorField, -2, -1, -2)).addGap(35, 35, 35)));
    

    // The win panel puts the count and its percentage in one row, followed by the sum and the
    // average, each with a currency label.
    this.winPanel.setBorder(BorderFactory.createTitledBorder("Gewinn-Trades"));
    this.winCountLabel.setText("Anzahl Gewinn-Trades:");
    this.winCountField.setEditable(false);
    this.winCountField.setHorizontalAlignment(4);
    this.winCountField.setFocusable(false);
    this.winPercentField.setEditable(false);
    this.winPercentField.setHorizontalAlignment(4);
    this.winPercentField.setFocusable(false);
    this.winPercentLabel.setText("%");
    this.winSumLabel.setText("Summe Gewinn-Trades:");
    this.winSumField.setEditable(false);
    this.winSumField.setHorizontalAlignment(4);
    this.winSumField.setFocusable(false);
    this.avgWinLabel.setText("Durchschnittl. Gewinn:");
    this.winAvgField.setEditable(false);
    this.winAvgField.setHorizontalAlignment(4);
    this.winAvgField.setFocusable(false);
    this.winSumCurrencyLabel.setText("EUR");
    this.winCurrencyLabel.setText("EUR");
    GroupLayout winLayout = new GroupLayout(this.winPanel);
    this.winPanel.setLayout(winLayout);
    // The count field and the percent field share one row in the field column; the percent field
    // prefers 59 px, and the "%" label sits in the currency column next to it.
    winLayout.setHorizontalGroup(winLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(winLayout.createSequentialGroup().addGroup(winLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.winSumLabel, -2, -1, -2).addComponent(this.winCountLabel, -2, -1, -2).addComponent(this.avgWinLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(winLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.winSumField, -1, 129, 32767).addComponent(this.winAvgField, -1, 129, 32767).addGroup(winLayout.createSequentialGroup().addComponent(this.winCountField, -1, -1, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.winPercentField, -2, 59, 32767))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(winLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.winSumCurrencyLabel, -2, -1, -2).addComponent(this.winPercentLabel, -2, -1, -2).addComponent(this.winCurrencyLabel, -2, -1, -2)).addContainerGap()));
    winLayout.setVerticalGroup(winLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(winLayout.createSequentialGroup().addGroup(winLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.winCountLabel, -2, -1, -2).addComponent(this.winCountField, -2, -1, -2).addComponent(this.winPercentField, -2, -1, -2).addComponent(this.winPercentLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(winLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.winSumLabel, -2, -1, -2).addComponent(this.winSumField, -2, -1, -2).addComponent(this.winSumCurrencyLabel, -2, -1, -2)).addGap(8, 8, 8).addGroup(winLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.avgWinLabel, -2, -1, -2).addComponent(this.winAvgField, -2, -1, -2).addComponent(this.winCurrencyLabel, -2, -1, -2)).addContainerGap(-1, 32767)));
    

    // Mirrors the win panel for loss trades.
    this.lossPanel.setBorder(BorderFactory.createTitledBorder("Verlust-Trades"));
    this.lossCountLabel.setText("Anzahl Verlust-Trades:");
    this.lossCountField.setEditable(false);
    this.lossCountField.setHorizontalAlignment(4);
    this.lossCountField.setFocusable(false);
    this.lossPercentField.setEditable(false);
    this.lossPercentField.setHorizontalAlignment(4);
    this.lossPercentField.setFocusable(false);
    this.lossPercentLabel.setText("%");
    this.lossSumLabel.setText("Summe Verlust-Trades:");
    this.lossSumField.setEditable(false);
    this.lossSumField.setHorizontalAlignment(4);
    this.lossSumField.setFocusable(false);
    this.avgLossLabel.setText("Durchschnittl. Verlust:");
    this.lossAvgField.setEditable(false);
    this.lossAvgField.setHorizontalAlignment(4);
    this.lossAvgField.setFocusable(false);
    this.lossSumCurrencyLabel.setText("EUR");
    this.lossCurrencyLabel.setText("EUR");
    GroupLayout lossLayout = new GroupLayout(this.lossPanel);
    this.lossPanel.setLayout(lossLayout);
    // Unlike the win panel, the count and percent fields here have fixed preferred widths of 81
    // and 67, the currency labels are trailing-aligned and a 10 px gap replaces the container gap.
    lossLayout.setHorizontalGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(lossLayout.createSequentialGroup().addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lossCountLabel, -2, -1, -2).addComponent(this.lossSumLabel, -2, -1, -2).addComponent(this.avgLossLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lossSumField, -1, 154, 32767).addComponent(this.lossAvgField, -1, 154, 32767).addGroup(lossLayout.createSequentialGroup().addComponent(this.lossCountField, -1, 81, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lossPercentField, -1, 67, 32767))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lossPercentLabel, -2, -1, -2).addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.lossSumCurrencyLabel, GroupLayout.Alignment.TRAILING, -2, -1, -2).addComponent(this.lossCurrencyLabel, GroupLayout.Alignment.TRAILING, -2, -1, -2))).addGap(10, 10, 10)));
    lossLayout.setVerticalGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(lossLayout.createSequentialGroup().addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.lossCountLabel, -2, -1, -2).addComponent(this.lossCountField, -2, -1, -2).addComponent(this.lossPercentField, -2, -1, -2).addComponent(this.lossPercentLabel, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.lossSumLabel, -2, -1, -2).addComponent(this.lossSumCurrencyLabel, -2, -1, -2).addComponent(this.lossSumField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(lossLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.avgLossLabel, -2, -1, -2).addComponent(this.lossCurrencyLabel, -2, -1, -2).addComponent(this.lossAvgField, -2, -1, -2)).addContainerGap(-1, 32767)));
    

    GroupLayout panelLayout = new GroupLayout(this);
    setLayout(panelLayout);
    // The win and loss panels sit side by side 28 px apart; the overall panel and the filter bar
    // span the full width below them, and the filter bar keeps its preferred size.
    panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addContainerGap().addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.filterBar, GroupLayout.Alignment.LEADING, -2, -1, -2).addGroup(GroupLayout.Alignment.LEADING, panelLayout.createSequentialGroup().addComponent(this.winPanel, -1, -1, 32767).addGap(28, 28, 28).addComponent(this.lossPanel, -1, -1, 32767)).addComponent(this.resultPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)).addContainerGap()));
    

    // The parallel group is not resizable, so the win and loss panels take the same height; after
    // them come the overall panel and the filter bar at the bottom.
    panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup().addContainerGap().addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.lossPanel, -1, -1, 32767).addComponent(this.winPanel, -1, -1, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.resultPanel, -1, -1, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.filterBar, -2, -1, -2)));
  }
  

  /**
   * The status is the string form of the event's new value, so that value must not be null.
   * "dataClose" first closes whichever internal frame is selected on the application's desktop
   * pane. If closing is vetoed, the exception is only logged at INFO and the method goes on. In
   * every case, including after closing, the status is passed on to bindDetailForm with this
   * panel, the filter bar and the dispatcher.
   */
  private void handleStatusEvent(PropertyChangeEvent event)
  {
    String status = event.getNewValue().toString();
    if (status.equals("dataClose")) {
      try
      {
        AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
      }
      catch (PropertyVetoException e)
      {
        Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", e);
      }
    }
    bindDetailForm(this, this.filterBar, status, this.dispatcher);
  }
  

  /**
   * Sets only the from and to dates on a new query and loads it, with no SQL set here, unlike
   * loadFilteredStatistics. Column order of the first row: 0–2 are Integer counts for win, loss
   * and all trades; 3–5 are Double sums for win, loss and all; 6–7 are win and loss percentages;
   * 8–10 are win, loss and overall averages; 11–13 are count ratio, average ratio and profit
   * factor. A different type at any index throws ClassCastException.
   */
  public void loadStatistics(Timestamp fromDate, Timestamp toDate)
  {
    this.statsQuery = new DataQuery();
    this.statsQuery.setFromDate(fromDate);
    this.statsQuery.setToDate(toDate);
    this.statsQuery.loadResults();
    this.results = this.statsQuery.getRows();
    // Rows after the first are ignored; an empty result blanks all fourteen fields, so figures
    // from a previous load don't stay visible.
    if (!this.results.isEmpty())
    {
      Vector row = (Vector)this.results.elementAt(0);
      this.winCountField.setIntValue((Integer)row.elementAt(0));
      this.lossCountField.setIntValue((Integer)row.elementAt(1));
      this.allTradesCountField.setIntValue((Integer)row.elementAt(2));
      this.winSumField.setDoubleValue((Double)row.elementAt(3));
      this.lossSumField.setDoubleValue((Double)row.elementAt(4));
      this.allResultField.setDoubleValue((Double)row.elementAt(5));
      this.winPercentField.setDoubleValue((Double)row.elementAt(6));
      this.lossPercentField.setDoubleValue((Double)row.elementAt(7));
      this.winAvgField.setDoubleValue((Double)row.elementAt(8));
      this.lossAvgField.setDoubleValue((Double)row.elementAt(9));
      this.allAverageField.setDoubleValue((Double)row.elementAt(10));
      this.countRatioField.setDoubleValue((Double)row.elementAt(11));
      this.avgRatioField.setDoubleValue((Double)row.elementAt(12));
      this.profitFactorField.setDoubleValue((Double)row.elementAt(13));
    }
    else
    {
      this.winCountField.setText("");
      this.lossCountField.setText("");
      this.allTradesCountField.setText("");
      this.winSumField.setText("");
      this.lossSumField.setText("");
      this.allResultField.setText("");
      this.winPercentField.setText("");
      this.lossPercentField.setText("");
      this.winAvgField.setText("");
      this.lossAvgField.setText("");
      this.allAverageField.setText("");
      this.countRatioField.setText("");
      this.avgRatioField.setText("");
      this.profitFactorField.setText("");
    }
  }
  

  /**
   * periodCode must not be null because trim is called on it; a blank code such as "  " becomes
   * null, so the function receives SQL NULL for parameter 3. When only one date is given, the
   * other is filled in; when both or neither are given, they pass through unchanged.
   */
  public void loadFilteredStatistics(String periodCode, Timestamp fromDate, Timestamp toDate)
  {
    this.statsQuery = new DataQuery();
    if (periodCode.trim().isEmpty()) {
      periodCode = null;
    }
    // The instanceof tests on Timestamp parameters are null checks. With fromDate set and toDate
    // null, the range runs from fromDate up to the current time from the application config.
    if (((fromDate instanceof Timestamp)) && (!(toDate instanceof Timestamp)))
    {
      toDate = AppConfig2.getInstance().getCurrentTimestamp();
    }
    else if ((!(fromDate instanceof Timestamp)) && ((toDate instanceof Timestamp)))
    {
      // no start date given: start at the epoch
      fromDate = AppConfig2.getInstance().getCurrentTimestamp();
      fromDate.setTime(1L);
    }
    // The three placeholders are bound in order to from, to and period code, and buildAndPrepare
    // has to run before they can be bound.
    this.statsQuery.setSql("select * from tpl_statistik ( ?, ?, ? )");
    this.statsQuery.buildAndPrepare();
    this.statsQuery.setTimestampParameter(1, fromDate);
    this.statsQuery.setTimestampParameter(2, toDate);
    this.statsQuery.setStringParameter(3, periodCode);
    this.statsQuery.loadResults();
    this.results = this.statsQuery.getRows();
    // Same positional mapping of the first row into the fields as in loadStatistics, and the same
    // blanking when no row comes back.
    if (!this.results.isEmpty())
    {
      Vector row = (Vector)this.results.elementAt(0);
      this.winCountField.setIntValue((Integer)row.elementAt(0));
      this.lossCountField.setIntValue((Integer)row.elementAt(1));
      this.allTradesCountField.setIntValue((Integer)row.elementAt(2));
      this.winSumField.setDoubleValue((Double)row.elementAt(3));
      this.lossSumField.setDoubleValue((Double)row.elementAt(4));
      this.allResultField.setDoubleValue((Double)row.elementAt(5));
      this.winPercentField.setDoubleValue((Double)row.elementAt(6));
      this.lossPercentField.setDoubleValue((Double)row.elementAt(7));
      this.winAvgField.setDoubleValue((Double)row.elementAt(8));
      this.lossAvgField.setDoubleValue((Double)row.elementAt(9));
      this.allAverageField.setDoubleValue((Double)row.elementAt(10));
      this.countRatioField.setDoubleValue((Double)row.elementAt(11));
      this.avgRatioField.setDoubleValue((Double)row.elementAt(12));
      this.profitFactorField.setDoubleValue((Double)row.elementAt(13));
    }
    else
    {
      this.winCountField.setText("");
      this.lossCountField.setText("");
      this.allTradesCountField.setText("");
      this.winSumField.setText("");
      this.lossSumField.setText("");
      this.allResultField.setText("");
      this.winPercentField.setText("");
      this.lossPercentField.setText("");
      this.winAvgField.setText("");
      this.lossAvgField.setText("");
      this.allAverageField.setText("");
      this.countRatioField.setText("");
      this.avgRatioField.setText("");
      this.profitFactorField.setText("");
    }
  }
  
  /**
   * Handles property changes from any source that registers this panel as a listener; only when
   * hasChanges() reports no pending changes does it call applyState(true, filterBar), and
   * otherwise it does nothing.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    if (!hasChanges()) {
      applyState(true, this.filterBar);
    }
  }
  
  /**
   * Does nothing before the first load, when statsQuery is still null.
   */
  public void closeQuery()
  {
    if ((this.statsQuery instanceof DataQuery)) {
      this.statsQuery.closeResources();
    }
  }
  

  /**
   * Sets the same text on all six currency labels: sum and average in the win and loss panels, and
   * result and average in the overall panel.
   */
  private void setCurrency(String currency)
  {
    this.allCurrencyLabel.setText(currency);
    this.lossCurrencyLabel.setText(currency);
    this.winCurrencyLabel.setText(currency);
    this.resultCurrencyLabel.setText(currency);
    this.lossSumCurrencyLabel.setText(currency);
    this.winSumCurrencyLabel.setText(currency);
  }
}
