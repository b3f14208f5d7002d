/*
 * Shows a trading calculator as an internal frame with two panels: one derives a position size
 * from account, risk and price inputs, and the other shows chance, risk and the chance/risk ratio
 * for that size. Each edit to one of the eight listened input documents runs onDocumentChanged,
 * which recomputes the risk amount and the position size. A value change on the position size
 * field reaches RecalcListener, which calls refreshResults and then syncRiskFields; syncRiskFields
 * writes the risk percentage back with its listener detached. Account size and risk percentage are
 * kept in static AppConfig fields: they are saved on close and loaded again by the constructor.
 * Small listener classes route frame, toggle and field events back into package-private methods
 * here.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.BisConstants;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.branding.Branding;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.Document;

/**
 * Renders the position size calculator frame. It's built of two major
 * components, the position size calculator and the chance/risk-calculator.
 *
 * Position size calculator:
 *
 * The position size is computed on the basis of the entry price, the price of
 * the stop loss and one of the risk-values (account size in %, account size,
 * risk amount). The other risk-values are computed in real time as any new
 * information is typed as input.
 *
 * ChanceRisk-Calculator
 *
 * The chance/risk-calculator is based on the position size. The position size
 * is rendered as the central value and chances and risks are computed based
 * on it.
 */
public class PositionSizeCalculator extends EditableInternalFrame implements PropertyChangeListener, DocumentListener {
	
	/**
	 * App settings object
	 */
	private LookupCache settings = null;
	
	/**
	 * Current currency code
	 */
	private String currencyCode = "";

    /**
     * Creates the calculator frame.
     */
    public PositionSizeCalculator() {
		
    	// The shared settings instance; its label below becomes the display pattern for the price
    	// fields.
    	this.settings = LookupCache.getInstance();

    	this.currencyCode = settings.getTopPeriodLabel();
    	
        // Must run before any field access below, because the fields are only created inside
        // initComponents.
        initComponents();
        
        // The pattern is applied only for a non-empty code. It goes to entry, stop, slippage and
        // target, but not to account, fee or point value.
        if (this.currencyCode instanceof String && this.currencyCode.length() > 0) {
        	entryPriceField.setPattern(this.currencyCode);
        	stopField.setPattern(this.currencyCode);
        	slippageField.setPattern(this.currencyCode);
        	targetPriceField.setPattern(this.currencyCode);       	
        }
        
        // These values override the placeholder texts set in initComponents, so the last saved
        // account size and risk percent show up on reopening.
        accountSizeField.setDoubleValue(AppConfig.accountBalance);
        riskPercentField.setDoubleValue(AppConfig.riskPercent);
        // Seeds the derived amount, e.g. balance 10000 at 2 % gives 10000 * 2 / 100 = 200.
        riskAmountField.setDoubleValue(AppConfig.accountBalance * AppConfig.riskPercent / 100.0d);
        feeField.setDoubleValue(0.0);
        slippageField.setDoubleValue(0.0);
        entryPriceField.setDoubleValue(0.0);
        stopField.setDoubleValue(0.0);
        targetPriceField.setDoubleValue(0.0);
        pointValueField.setDoubleValue(1.0);
        pointValueField.setDoubleValue(1.0);
    	
    	// Document listeners are attached only after all initial values are set, so seeding the
    	// fields does not run onDocumentChanged.
    	accountSizeField.getDocument().addDocumentListener(this);
    	riskPercentField.getDocument().addDocumentListener(this);
    	feeField.getDocument().addDocumentListener(this);
    	slippageField.getDocument().addDocumentListener(this);
    	entryPriceField.getDocument().addDocumentListener(this);
    	stopField.getDocument().addDocumentListener(this);
    	pointValueField.getDocument().addDocumentListener(this);
    	targetPriceField.getDocument().addDocumentListener(this);
    	// The position size field has no document listener; its changes go through RecalcListener,
    	// which refreshes results and resyncs the risk fields.
    	positionSizeField.addValueChangeListener(new RecalcListener(this));
    }
	
	/**
	 * Derives the risk percentage back from the computed risk figure. For example, a risk of 200
	 * on an account of 10000 writes 200 * 100 / 10000 = 2.0 % and 200 as the risk amount.
	 */
	final void syncRiskFields() {
		// Reads riskField, which refreshResults fills, so this must run after refreshResults, as
		// RecalcListener does.
		double riskAmount = this.riskField.getDoubleValue2();
		double accountSize = this.accountSizeField.getDoubleValue2();
		
		// A zero account size would divide by zero, and a zero risk leaves both fields as they
		// are.
		if (riskAmount != 0 && accountSize != 0) {
            	// The percent listener is detached during the write so that this update does not
            	// re-enter onDocumentChanged and recompute the position size from inside a
            	// position size change.
            	this.riskPercentField.getDocument().removeDocumentListener(this);
            	this.riskPercentField.setDoubleValue(riskAmount * 100.0d / accountSize);
            	this.riskAmountField.setDoubleValue(riskAmount);            	
            	this.riskPercentField.getDocument().addDocumentListener(this);
		}
	}    

    /**
     * Recomputes the risk amount and the position size whenever one of the
     * input fields changes, then refreshes the chance/risk results.
     * 
     * @param event
     */
    public void onDocumentChanged(DocumentEvent event) {
    	
    	// The document tells which input fired the event.
    	Document doc = event.getDocument();
    	
    	// Every listened document gets a "name" property in initComponents, and this lookup relies
    	// on it.
    	String name = doc.getProperty("name").toString();

    	// Everything is recomputed from the current field values whichever input changed. For
    	// example, account 10000 at risk 2 gives 200.
    	double riskAmount = this.accountSizeField.getDoubleValue2() * this.riskPercentField.getDoubleValue2() / 100.0d;
    	this.riskAmountField.setDoubleValue(riskAmount);
    	
    	// The usable risk budget after fees and slippage, e.g. 200 - 5 - 5 = 190.
    	double risk = this.riskAmountField.getDoubleValue2() - this.feeField.getDoubleValue2() - this.slippageField.getDoubleValue2();
    	// Loss per unit if the stop is hit, e.g. (100 - 95) * 1 = 5. A stop above entry makes this
    	// negative, and the resulting size negative with it.
    	double riskPerContract = (this.entryPriceField.getDoubleValue2() - this.stopField.getDoubleValue2()) * this.pointValueField.getDoubleValue2();

    	// Equal entry and stop, or a zero point value, would divide by zero, so the size is set to
    	// 0 instead. With the numbers above, 190 / 5 = 38.
    	if (riskPerContract != 0) {
    		this.positionSizeField.setDoubleValue(risk / riskPerContract);
    	}
    	else {
    		this.positionSizeField.setDoubleValue(new Double(0));
    	}
    	
    	// The results are refreshed directly after the new size is written.
    	this.refreshResults();
    	
    }
	
	
	/**
	 * Fills the three result fields independently from the current inputs. Each result is blanked
	 * unless all of its own inputs are non-zero, so a partially filled form shows only what can be
	 * computed.
	 */
	final void refreshResults() {
		double entry = this.entryPriceField.getDoubleValue2();
		double stop = this.stopField.getDoubleValue2();
		double target = this.targetPriceField.getDoubleValue2();
		double multiplier = this.pointValueField.getDoubleValue2();
		
		if (entry != 0 && stop != 0 && target != 0) {
    		// Reward divided by risk distance, e.g. entry 100, stop 95, target 110 gives (110 -
    		// 100) / (100 - 95) = 2.0.
    		double crv = (target - entry) / (entry - stop);
    		this.ratioField.setDoubleValue(new Double(crv));		
    		// The colour follows each newly computed ratio.
    		setRatioColor(crv);
		}
		else {
			// The background is matched to the chance field and the text cleared; the foreground
			// colour from the last ratio is left unchanged.
			this.ratioField.setBackground(chanceField.getBackground());
			this.ratioField.setText("");
		}	
		
		// The position size is read back from its field, which onDocumentChanged or a manual edit
		// has set.
		double quantity = this.positionSizeField.getDoubleValue2();
		if (quantity != 0 && entry != 0 && target != 0 && multiplier != 0) {
			// Profit at target, e.g. 38 * (110 - 100) * 1 = 380.
			double chance = quantity * (target - entry) * multiplier;
			this.chanceField.setDoubleValue(new Double(chance));		
		}
		else {
			this.chanceField.setText("");
		}
		
		if (quantity != 0 && entry != 0 && stop != 0 && multiplier != 0) {
			// Loss at stop, e.g. 38 * (100 - 95) * 1 = 190. syncRiskFields later reads this value
			// back.
			double risk = quantity * (entry - stop) * multiplier;
			this.riskField.setDoubleValue(new Double(risk));		
		}
		else {
			this.riskField.setText("");
		}
	}
    
    /**
     * Change the color of the CRV field depending on the given value
     * 
     * @param ratio
     */
	private void setRatioColor(double ratio) {
		// Ratios below 1 are red, from 1 up to but excluding 2 are amber, and from 2 upward are
		// green. A NaN ratio matches no branch and keeps the previous colour.
		if (ratio < 1) {
			this.ratioField.setForeground(BisConstants.COLOR_RED);
		}
		else if (ratio >= 1 && ratio < 2) {
			this.ratioField.setForeground(BisConstants.COLOR_AMBER);
		}			
		else if (ratio >= 2) {
			this.ratioField.setForeground(BisConstants.COLOR_GREEN);
		}
		// Repaints so the new foreground shows right away.
		this.ratioField.repaint();		
	}    
	
	
	/**
	 * Required by PropertyChangeListener but reacts to nothing; position size changes go through
	 * RecalcListener instead.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * Creates the form components and lays them out.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// Every component is created before any of them is configured or laid out.
		positionPanel = new JPanel();
		accountSizeLabel = new CustomLabel();
		accountSizeField = new FormattedInputField();
		riskPercentLabel = new CustomLabel();
		riskPercentField = new FormattedInputField();
		percentLabel = new CustomLabel();
		riskAmountField = new FormattedInputField();
		riskAmountLabel = new CustomLabel();
		feeField = new FormattedInputField();
		feeLabel = new CustomLabel();
		slippageField = new FormattedInputField();
		slippageLabel = new CustomLabel();
		entryPriceField = new FormattedInputField();
		entryPriceLabel = new CustomLabel();
		stopField = new FormattedInputField();
		stopLabel = new CustomLabel();
		targetPriceField = new FormattedInputField();
		targetPriceLabel = new CustomLabel();
		pointValueField = new FormattedInputField();
		pointValueLabel = new CustomLabel();
		positionSizeField = new FormattedInputField();
		equalsLabel = new CustomLabel();
		lockToggle = new JToggleButton();
		ratioPanel = new JPanel();
		ratioLabel = new CustomLabel();
		ratioField = new FormattedInputField();
		chanceField = new FormattedInputField();
		chanceLabel = new CustomLabel();
		riskField = new FormattedInputField();
		riskLabel = new CustomLabel();

		// The frame can be closed, iconified, maximized and resized by the user.
		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		// Visible texts are partly loaded from the language bundle and partly fixed in the code.
		setTitle(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("positionsgroessen_rechner"));
		setMinimumSize(null);
		setNormalBounds(null);
		setOpaque(true);
		// Closing the frame stores account size and risk percent through saveRiskSettings.
		addInternalFrameListener(new FrameCloseListener(this));

		positionPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("positionsgroesse")));

		accountSizeLabel.setText(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("kontogroesse"));

		accountSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
		// This placeholder is overwritten by the constructor with the saved balance.
		accountSizeField.setText("10000");
		accountSizeField.setName("konto");
		// The document name property is what onDocumentChanged reads on every change.
		accountSizeField.getDocument().putProperty("name","omTxtKto");

		riskPercentLabel.setText("Risiko in % :");

		riskPercentField.setHorizontalAlignment(SwingConstants.RIGHT);
		riskPercentField.setText("2.00");
		riskPercentField.setToolTipText("Risiko in Prozent von der Kontogröße");
		riskPercentField.getDocument().putProperty("name", "omTxtRisikoProz");

		percentLabel.setText("%");

		// The risk amount is display-only: it is derived in onDocumentChanged and has no document
		// listener of its own.
		riskAmountField.setEditable(false);
		riskAmountField.setHorizontalAlignment(SwingConstants.RIGHT);
		riskAmountField.setText("0.00");
		riskAmountField.setToolTipText("Risiko-Betrag in Abhängigkeit der Kontogröße");

		riskAmountLabel.setText("= Risikobetrag :");

		feeField.setHorizontalAlignment(SwingConstants.RIGHT);
		feeField.setText("0.00");
		feeField.getDocument().putProperty("name", "omTxtGeb");

		feeLabel.setText(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("gebuehren"));

		slippageField.setHorizontalAlignment(SwingConstants.RIGHT);
		slippageField.setText("0.00");
		slippageField.getDocument().putProperty("name", "omTxtSlip");

		slippageLabel.setText("Slippage:");

		entryPriceField.setHorizontalAlignment(SwingConstants.RIGHT);
		entryPriceField.setText("0.00");
		entryPriceField.getDocument().putProperty("name", "omTxtKurs");

		entryPriceLabel.setText("Einstiegskurs:");

		stopField.setHorizontalAlignment(SwingConstants.RIGHT);
		stopField.setText("0.00");
		stopField.getDocument().putProperty("name", "omTxtStop");

		stopLabel.setText("Initial-Stopp:");

		targetPriceField.setHorizontalAlignment(SwingConstants.RIGHT);
		targetPriceField.setText("0.00");
		targetPriceField.getDocument().putProperty("name", "omTxtKursziel");

		targetPriceLabel.setText("Kursziel:");

		pointValueField.setHorizontalAlignment(SwingConstants.RIGHT);
		pointValueField.setText("1.00");
		pointValueField.getDocument().putProperty("name", "omTxtWertProPunkt");

		pointValueLabel.setText("Wert pro Punkt:");

		// Read-only until the lock toggle flips it through onLockToggle.
		positionSizeField.setEditable(false);
		positionSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
		positionSizeField.setText("0.00");
		positionSizeField.setToolTipText("Positionsgröße");
		positionSizeField.setName("positionsgroesse");

		equalsLabel.setText(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ist_gleich_positionsgroesse"));
		// Style 1 is Font.BOLD, so the position size row stands out.
		equalsLabel.setFont(new Font("Tahoma", 1, 11));

		// The icon takes its size, colour and font from the Branding instance.
		lockToggle.setIcon(new BrandedIcon("\uF040", Branding.getInstance().getIconSize(), Branding.getInstance().getIconColor(), Branding.getInstance().getIconFont()));
		lockToggle.setToolTipText("Bearbeitung der Positionsgröße zulassen bzw. nicht zulassen");
		lockToggle.setMinimumSize(new Dimension(33, 20));
		lockToggle.setPreferredSize(new Dimension(33, 20));
		// Each press runs onToggleAction and then onLockToggle.
		lockToggle.addActionListener(new ToggleLockListener(this));

		// The layout uses three horizontal columns: labels, then fields that stretch from 154
		// pixels, then a narrow column holding the percent sign and the lock toggle.
		GroupLayout positionPanelLayout = new GroupLayout(positionPanel);
		positionPanel.setLayout(positionPanelLayout);
		// @formatter:off
		positionPanelLayout.setHorizontalGroup(
			positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(positionPanelLayout.createSequentialGroup()
				.addGap(10, 10, 10)
				.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(riskPercentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(riskAmountLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(feeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(slippageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(entryPriceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(stopLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(targetPriceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(pointValueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(equalsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(accountSizeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(accountSizeField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(positionSizeField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(pointValueField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(targetPriceField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(stopField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(entryPriceField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(slippageField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(feeField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(riskAmountField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
					.addComponent(riskPercentField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(positionPanelLayout.createSequentialGroup()
						.addComponent(percentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(21, 21, 21))
					.addGroup(positionPanelLayout.createSequentialGroup()
						.addComponent(lockToggle, 0, 0, Short.MAX_VALUE)
						.addContainerGap())))
		);
		// Each row aligns its label and field on the text baseline. The TRAILING group
		// bottom-aligns the lock toggle with the row stack, so the toggle sits next to the last
		// rows.
		positionPanelLayout.setVerticalGroup(
			positionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(positionPanelLayout.createSequentialGroup()
				.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(accountSizeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(accountSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(riskPercentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(riskPercentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(percentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(positionPanelLayout.createSequentialGroup()
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(riskAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(riskAmountLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(feeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(feeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(slippageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(slippageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(entryPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(entryPriceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(stopField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(stopLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(targetPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(targetPriceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(pointValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(pointValueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(positionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(positionSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(equalsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(positionPanelLayout.createSequentialGroup()
						.addComponent(lockToggle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())))
		);
		// @formatter:on

		ratioPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("chancen_risiko_verhaeltnis")));

		// The ratio panel shows chance, risk and the ratio, all read-only and filled by
		// refreshResults.
		ratioLabel.setText("CRV:");

		ratioField.setEditable(false);
		ratioField.setHorizontalAlignment(SwingConstants.RIGHT);

		chanceField.setEditable(false);
		chanceField.setHorizontalAlignment(SwingConstants.RIGHT);
		// Action events from the chance field go to onChanceAction through ChanceFieldListener.
		chanceField.addActionListener(new ChanceFieldListener(this));

		chanceLabel.setText("Chance:");

		riskField.setEditable(false);
		riskField.setHorizontalAlignment(SwingConstants.RIGHT);

		riskLabel.setText("Risiko:");

		// Labels on the left, then a fixed 61-pixel gap, then right-aligned result fields that
		// stretch from 156 pixels, then a 38-pixel margin.
		GroupLayout ratioPanelLayout = new GroupLayout(ratioPanel);
		ratioPanel.setLayout(ratioPanelLayout);
		// @formatter:off
		ratioPanelLayout.setHorizontalGroup(
			ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(ratioPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(riskLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(chanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(ratioLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(61, 61, 61)
				.addGroup(ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(ratioField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
					.addComponent(riskField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
					.addComponent(chanceField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
				.addGap(38, 38, 38))
		);
		// Rows run top to bottom as chance, risk and ratio, which differs from the order the
		// labels were created in.
		ratioPanelLayout.setVerticalGroup(
			ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(ratioPanelLayout.createSequentialGroup()
				.addGroup(ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(chanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(chanceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(8, 8, 8)
				.addGroup(ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(riskLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(riskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(ratioPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(ratioLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(ratioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// @formatter:on

		GroupLayout layout = new GroupLayout(getContentPane());
		// The content pane stacks the position panel above the ratio panel, and both stretch to
		// the full width.
		getContentPane().setLayout(layout);
		// @formatter:off
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(positionPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(ratioPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Both panels keep their preferred height; the space at the bottom may grow when the frame
		// is resized.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(positionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ratioPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(28, Short.MAX_VALUE))
		);
		// @formatter:on

		pack();
		
	}

	/**
	 * All three document events, including attribute-only changes, lead to the same full
	 * recomputation.
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		onDocumentChanged(e);		
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		onDocumentChanged(e);		
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		onDocumentChanged(e);		
	}
	
	/**
	 * Receives the chance field's action events through ChanceFieldListener and leaves the
	 * calculation untouched.
	 */
	void onChanceAction(ActionEvent evt) {                                        
    }                                       

    /**
     * Runs first on each lock toggle press, before onLockToggle.
     */
    void onToggleAction(ActionEvent evt) {                                      
    }                                     

    void onLockToggle(ActionEvent evt) {                                      
    	// Flips the current editability without reading the toggle's selected state, so each press
    	// switches between read-only and editable.
    	this.positionSizeField.setEditable(!this.positionSizeField.isEditable());
    }                                     

    /**
     * Stores account size and risk percentage in the app configuration when
     * the frame is closing.
     */
    void saveRiskSettings(InternalFrameEvent evt) {                                  
    	// These static values are what the constructor reads when the next calculator frame is
    	// created.
    	AppConfig.accountBalance = this.accountSizeField.getDoubleValue2();
    	AppConfig.riskPercent = this.riskPercentField.getDoubleValue2();
    }                                 

    // Variables declaration
	private CustomLabel  accountSizeLabel;
    /**
     * The account size input; the constructor loads it from AppConfig and saveRiskSettings stores
     * it.
     */
    private FormattedInputField accountSizeField;
    private JToggleButton lockToggle;
    /**
     * The central value: written by onDocumentChanged and watched by RecalcListener.
     */
    private FormattedInputField positionSizeField;
    private CustomLabel chanceLabel;
    private CustomLabel equalsLabel;
    private CustomLabel entryPriceLabel;
    private CustomLabel riskAmountLabel;
    private CustomLabel ratioLabel;
    private CustomLabel slippageLabel;
    private CustomLabel feeLabel;
    private CustomLabel pointValueLabel;
    private CustomLabel riskLabel;
    private CustomLabel stopLabel;
    private CustomLabel percentLabel;
    private CustomLabel targetPriceLabel;
    private CustomLabel riskPercentLabel;
    /**
     * The chance/risk ratio; its colour is set by setRatioColor.
     */
    private FormattedInputField ratioField;
    private JPanel positionPanel;
    private JPanel ratioPanel;
    private FormattedInputField slippageField;
    private FormattedInputField entryPriceField;
    /**
     * Display of the risk amount in money, written both by onDocumentChanged and by
     * syncRiskFields.
     */
    private FormattedInputField riskAmountField;
    /**
     * The risk percent input; syncRiskFields detaches its listener while writing it back.
     */
    private FormattedInputField riskPercentField;
    private FormattedInputField feeField;
    private FormattedInputField chanceField;
    private FormattedInputField pointValueField;
    /**
     * The computed loss at stop, and the source that syncRiskFields derives the risk percent from.
     */
    private FormattedInputField riskField;
    private FormattedInputField targetPriceField;
    private FormattedInputField stopField;
    // End of variables declaration

}
