package de.dalridor.bis.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.export.ExportPanel;
import de.dalridor.bis.export.Gui;
import de.dalridor.ui.DatePickerPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Timestamp;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.BeforeClass;
import org.junit.Test;

/** Export (Datei) writes an .xls of a depot's transactions; Import (Datei) reads it back into TRANSACTIONSTAPEL. */
public class ExportImportTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
	}

	private static File export(int depot) throws Exception {
		return export(depot, 0);
	}

	/** fileType: 0 Excel, 1 XML. */
	private static File export(int depot, int fileType) throws Exception {
		File f = File.createTempFile("transaktionen", fileType == 0 ? ".xls" : ".xml");
		exportTo(f, depot, fileType);
		return f;
	}

	private static void exportTo(File f, int depot, int fileType) throws Exception {
		ExportPanel p = Gui.edt(() -> {
			ExportPanel panel = new ExportPanel();
			((JComboBox) Gui.get(panel, "fileTypeCombo")).setSelectedIndex(fileType);
			((KeyedComboBox) Gui.get(panel, "depotCombo")).selectById(depot);
			((DatePickerPanel) Gui.get(panel, "startDateField")).setDate(Timestamp.valueOf("2024-03-01 00:00:00"));
			((DatePickerPanel) Gui.get(panel, "endDateField")).setDate(Timestamp.valueOf("2024-03-31 00:00:00"));
			return panel;
		});
		Gui.edt(() -> {
			((JTextComponent) Gui.get(p, "pathField")).setText(f.getPath());
			return Gui.call(p, "onExport", null);
		});
	}

	private static void importFile(File f, int depot) throws Exception {
		importFile(f, depot, 0);
	}

	private static void importFile(File f, int depot, int source) throws Exception {
		Gui.edt(() -> {
			ImportPanel panel = new ImportPanel();
			panel.sourceCombo.setSelectedIndex(source);
			panel.depotBox.selectById(depot);
			panel.pathField.setText(f.getPath());
			panel.performImport(null);
			return null;
		});
	}

	/** A broker .xls: a header row, then per row instrument (null leaves the cell empty), side, quantity, price, date text and order id in columns 0, 1, 2, 3, 7 and 9. */
	private static File brokerFile(Object[]... rows) throws Exception {
		int[] columns = {0, 1, 2, 3, 7, 9};
		File f = File.createTempFile("broker", ".xls");
		try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(f)) {
			Sheet sheet = wb.createSheet();
			sheet.createRow(0).createCell(0).setCellValue("Instrument");
			for (int i = 0; i < rows.length; i++) {
				Row row = sheet.createRow(i + 1);
				for (int c = 0; c < columns.length; c++) {
					Object value = rows[i][c];
					if (value instanceof String) row.createCell(columns[c]).setCellValue((String) value);
					if (value instanceof Number) row.createCell(columns[c]).setCellValue(((Number) value).doubleValue());
				}
			}
			wb.write(out);
		}
		return f;
	}

	private static int stacked(int depot) throws Exception {
		return ((Number) Gui.value("select count(*) from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = " + depot)).intValue();
	}

	/** Strategy, signal, status and time frame are empty: the export writes "" cells, which read as no value. */
	@Test
	public void exportedFileIsReadBack() throws Exception {
		Gui.sp("DEPOT_I", "21,'Rundreise','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'RT0000000001','','','Rundreisepapier',null,0,'EUR',1,1,1,1,0,0");
		Gui.sp("buchen", "null,21,'RT0000000001',1,5,'07.03.2024 10:00:00',50,0,'EUR',45,60,0,'',null,null,1,null,null,null");

		importFile(export(21), 21);
		assertEquals(1, stacked(21));
		assertEquals("RT0000000001", Gui.value("select TRANSACTIONS_ISIN from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = 21"));
		assertTrue(Gui.messages.contains("Import in den Transaktionsstapel abgeschlossen!"));
	}

	/** Market status (column 23) and time frame (column 25) each land in their own field. */
	@Test
	public void timeFrameIsReadFromItsOwnColumn() throws Exception {
		Gui.sp("DEPOT_I", "22,'Zeitebene','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'RT0000000002','','','Zeitebenenpapier',null,0,'EUR',1,1,1,1,0,0");
		int market = Gui.sp("MARKTSTATUS_I", "7,'ruhig'");
		int frame = Gui.sp("ZEITEBENE_I", "9,15,1");
		Gui.sp("buchen", "null,22,'RT0000000002',1,5,'08.03.2024 10:00:00',50,0,'EUR',45,60,0,'',null,null,1,null," + market + "," + frame);

		importFile(export(22), 22);
		assertEquals(market, Gui.value("select TRANSACTIONS_KEY_MARKTSTATUS from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = 22"));
		assertEquals(frame, Gui.value("select TRANSACTIONS_KEY_ZEITEBENE from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = 22"));
	}

	/** Broker file: a row that leaves the instrument cell empty takes the instrument of the row before. */
	@Test
	public void brokerRowWithoutInstrumentTakesThePrevious() throws Exception {
		Gui.sp("DEPOT_I", "23,'Broker','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'RT0000000003','','','Brokerpapier',null,0,'EUR',1,1,1,1,0,0");
		importFile(brokerFile(new Object[] {"RT0000000003", "Buy", 5, 50, "07.03.2024 10:00:00", 4711},
				new Object[] {null, "Sell", 5, 50, "08.03.2024 10:00:00", 4712}), 23, 1);
		assertEquals(2, ((Number) Gui.value("select count(*) from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = 23 and TRANSACTIONS_ISIN = 'RT0000000003'")).intValue());
	}

	/** A file that is no workbook gives no rows: nothing is stacked and no success is reported. */
	@Test
	public void malformedFileIsRefused() throws Exception {
		File f = File.createTempFile("kaputt", ".xls");
		Files.write(f.toPath(), "kein Excel".getBytes());
		int before = Gui.messages.size();
		importFile(f, 21);
		assertEquals(0, ((Number) Gui.value("select count(*) from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT not in (21, 22)")).intValue());
		assertEquals(before, Gui.messages.size());
	}

	/** XML export: umlauts are written in the encoding the file declares. */
	@Test
	public void xmlExportKeepsUmlauts() throws Exception {
		Gui.sp("DEPOT_I", "25,'Umlaute','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'RT0000000005','','','Umlautpapier',null,0,'EUR',1,1,1,1,0,0");
		Gui.sp("buchen", "null,25,'RT0000000005',1,5,'07.03.2024 10:00:00',50,0,'EUR',45,60,0,'Gebühr für Börse',null,null,1,null,null,null");
		String text = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(export(25, 1)).getDocumentElement().getTextContent();
		assertTrue(text, text.contains("Gebühr für Börse"));
	}

	/** Export into a folder that does not exist reports the failure, as Excel and as XML. */
	@Test
	public void exportIntoMissingFolderFails() throws Exception {
		File folder = new File(System.getProperty("java.io.tmpdir"), "fehlt-" + System.nanoTime());
		for (int fileType = 0; fileType < 2; fileType++) {
			int before = Gui.messages.size();
			exportTo(new File(folder, "transaktionen"), 21, fileType);
			assertTrue(Gui.messages.toString(), Gui.messages.get(before).contains("fehlgeschlagen"));
		}
	}

	/** Broker file: a text quantity with a fraction is read as the price is, and a row whose date cannot be read is left out while the others are stacked. */
	@Test
	public void brokerRowWithUnreadableDateIsSkipped() throws Exception {
		Gui.sp("DEPOT_I", "24,'Broker 2','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'RT0000000004','','','Brokerpapier 2',null,0,'EUR',1,1,1,1,0,0");
		importFile(brokerFile(new Object[] {"RT0000000004", "Buy", "2,5", 50, "06.03.2024 10:00:00", 4721},
				new Object[] {"RT0000000004", "Buy", "2,5", 50, "kein Datum", 4722}), 24, 1);
		assertEquals(2.5, ((Number) Gui.value("select sum(TRANSACTIONS_ANZAHL) from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = 24")).doubleValue(), 0);
	}
}
