/*
 * Drives InstrumentMappingDialog on the event thread through Gui.edt as a user would. A depot and
 * an instrument are first created by stored procedure. A new mapping of an import name to that
 * ISIN is then entered and saved, and it is read back both from WPMAP by SQL and from a freshly
 * built dialog's table.
 */
package de.dalridor.bis.importer;

import static org.junit.Assert.assertEquals;

import de.dalridor.bis.export.Gui;


import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Instrumenten-Mapping: a new import name to ISIN mapping of a depot is saved to WPMAP. */
public class InstrumentMappingDialogTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
	}

	@Test
	public void mappingIsSaved() throws Exception {
		Gui.sp("DEPOT_I", "31,'Broker','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'DE0008469008','','','DAX',null,0,'EUR',1,1,1,1,0,0");
		Gui.edt(() -> {
			InstrumentMappingDialog d = new InstrumentMappingDialog(31);
			d.onDataEvent(Gui.action("new"));
			((JTextComponent) Gui.get(d, "instrumentField")).setText("Germany 30");
			d.instrumentIdField.setText("DE0008469008");
			d.onDataEvent(Gui.action("saveNew"));
			return null;
		});
		assertEquals("DE0008469008", Gui.value("select WERTPAPIERE_ISIN from WPMAP where WPMAP_KEY_DEPOT = 31 and WPMAP_IMPORTWP = 'Germany 30'"));
		// The second dialog for depot 31 loads its table anew, so a single row shows the mapping
		// was stored and not only held by the first dialog.
		assertEquals(1, Gui.edt(() -> new InstrumentMappingDialog(31).table.getRowCount()).intValue());
	}
}
