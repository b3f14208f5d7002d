package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Currencies (upper CurrencyPanel) and the exchange rates of the selected currency (ExchangeRatePanel). */
public class CurrencyFrameTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// the rate's time goes into the SQL as TimeSpinner.getTimeText(), in the locale's format
		Locale.setDefault(Locale.GERMANY);
		// Starts the shared dialog answerer. Refused saves raise an error dialog that it closes.
		start();
	}

	@Test
	public void currencies() throws Exception {
		CurrencyFrame frame = edt(CurrencyFrame::new);
		Object currencies = get(frame, "formPanel");
		// Renaming the currency stores the new name in WAERSP, hence the exists subquery.
		crud(currencies, "handleEvent", "WAER",
				new String[] {"waehrungField=CHF", "bezeichnungField=Franken", "nachkommaField=2", "druckField=SFr"},
				"WAER_WAER = 'CHF' and WAER_DRUCKKZ = 'SFr'", new String[] {"bezeichnungField=Schweizer Franken"},
				"WAER_WAER = 'CHF' and exists (select 1 from WAERSP where WAERSP_WAER = 'CHF' and WAERSP_BEZ = 'Schweizer Franken')");
		// A currency with an empty code must be refused.
		refused(currencies, "handleEvent", "WAER", "waehrungField=", "bezeichnungField=ohne Code");
	}

	@Test
	public void exchangeRatesOfTheSelectedCurrency() throws Exception {
		CurrencyFrame frame = edt(CurrencyFrame::new);
		// selecting EUR reloads the rates of EUR into the lower panel
		edt(() -> { table(get(frame, "formPanel")).setRowSelectionInterval(0, 0); return null; });
		Object rates = get(frame, "tablePanel");
		// "1,1" is typed with a German decimal comma, matching the locale set above, and is stored
		// as 1.1.
		crud(rates, "handlePropertyChange", "WAERKU",
				new String[] {"currencyField=USD", "amountField=1", "rateField=1,1"},
				"WAERKU_WAER = 'EUR' and WAERKU_FREMDWAER = 'USD' and WAERKU_WAERKURS = 1.1",
				new String[] {"rateField=1,2"}, "WAERKU_WAERKURS = 1.2");
		// A rate without a foreign currency must be refused.
		refused(rates, "handlePropertyChange", "WAERKU", "currencyField=", "amountField=1", "rateField=1,3");
	}
}
