/*
 * Converts the data rows of a transaction spreadsheet into OrderRecord objects and inserts them
 * into the transaction table, all inside the constructor. The constructor runs three steps in a
 * fixed order. loadInstruments fetches the depot's instrument mappings, buildTransactions turns
 * each row into an order using those mappings and database lookups, and saveTransactions sorts the
 * orders by date and inserts them. Afterwards, isImported tells the caller whether any insert
 * succeeded. Cells are read through Apache POI's Cell API, and several columns accept either a
 * numeric cell or a number typed as text.
 */
package de.dalridor.bis.importer;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.DateUtils;
import de.dalridor.trading.Instrument;
import de.dalridor.trading.InstrumentKey;
import de.dalridor.trading.OrderRecord;
import de.dalridor.trading.Record;
import de.dalridor.dao.jdbc.SecurityJdbcDao;
import de.dalridor.dao.jdbc.TransactionJdbcDao;
import de.dalridor.dao.jdbc.WpMapDao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;

/**
 * Import bzw. Übernahme von Wertpapiertransaktionen aus der Excel-Datei
 * <p>
 * Generierte Transaktionen werden in den Transaktionsstapel gespeichert
 *
 */
public class TransactionImporter implements ImportStatus {

    /**
     * Spreadsheet rows as Vectors of POI cells; row 0 is a header and is skipped.
     */
    private final Vector rows;
    /**
     * Target depot; when null, the depot is taken from column 1 of each row and no instrument
     * mappings are loaded.
     */
    private final Integer depotId;
    /**
     * Orders built by buildTransactions; saveTransactions sorts this list in place.
     */
    private ArrayList transactions;
    /**
     * Mapping records for the depot, or null when depotId is null or the query failed;
     * lookupInstrumentName checks these before falling back to the database.
     */
    private List instruments;
    /**
     * Comment body for rows without a text comment; the ${kommentar} placeholder is replaced by a
     * note carrying the row's transaction id.
     */
    private String htmlTemplate = "<html>\n"
            + "  <head>\n"
            + "    <style type=\"text/css\">\n"
            + "      <!--\n"
            + "        body { font-family: Tahoma; font-size: 12pt; color: rgb(187,187,187) }\n"
            + "      -->\n"
            + "    </style>\n"
            + "    \n"
            + "  </head>\n"
            + "  <body>\n"
            + "    <p style=\"margin-top: 0\">\n"
            + "      ${kommentar}\n"
            + "    </p>\n"
            + "  </body>\n"
            + "</html>\n";

    /**
     * Set to true by the first successful insert and never reset, so a single saved row out of
     * many is enough.
     */
    private boolean imported = false;

    /**
     * The call order matters: buildTransactions reads instruments, and saveTransactions needs the
     * built list. All the work, including database access and any message dialogs, happens here,
     * so creating the object performs the import.
     */
    TransactionImporter(Vector rows, Integer depotId) {
        this.rows = rows;
        this.depotId = depotId;
        //Vorgangsnummer zu WPAPIER-Name suchen
        instruments = loadInstruments();
        //Transaktionen aufsetzen
        transactions = buildTransactions();
        saveTransactions();
    }

    /**
     * Each order is inserted on its own; a failing insert is logged and the loop continues, so
     * only part of the rows may end up saved.
     */
    private void saveTransactions() {
        TransactionJdbcDao dao = new TransactionJdbcDao();
        // Inserted in trade-date order; rows whose date failed to parse are not built.
        Collections.sort(transactions, new TransactionComparator(this));
        for (Iterator it = transactions.iterator(); it.hasNext();) {
            OrderRecord order = (OrderRecord) it.next();
            try {
                dao.insert(order, AppConfig2.getInstance().getOmConnection());
                this.imported = true;
            } catch (SQLException ex) {
                Logger.getLogger(TransactionImporter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Baut die Transaktionen aus den Tabellenzeilen auf
     */
    private ArrayList buildTransactions() {
        ArrayList list = new ArrayList();
        String name = "";

        int rowsize = 0;

        // When getQuarterIndex() returns 0, the loop limit is getUserCount() + 1 instead of the
        // row count; for example, a user count of 3 reads rows 1 to 3. Any other quarter index
        // reads all rows. With no rows the limit stays 0 and nothing is built.
        if (AppConfig2.getInstance().getQuarterIndex() == 0) {
            if (rows.size() > 0) {
                rowsize = AppConfig2.getUserCount() + 1;
            }
        } else {
            rowsize = rows.size();
        }

        for (int r = 1; r < rowsize; r++) {
            //Kopfzeile ignorieren
            Vector row = (Vector) rows.get(r);
            OrderRecord order = new OrderRecord();

            //4.Spalte (Index 3) enthält die Vorgänge für die zu importierenden Transaktionen
            name = lookupInstrumentName(
                    ((Cell) row.get(3)).getStringCellValue().trim());
            order.setIsin(name);

            SecurityJdbcDao securityDao = new SecurityJdbcDao();
            InstrumentKey key = new InstrumentKey();
            key.setIsin(name);
            try {
                // The mapped value is then replaced by the ISIN that the security lookup returns
                // for it; an SQLException is logged and leaves the mapped value in place.
                order.setIsin(securityDao.find(key, AppConfig2.getInstance().getOmConnection()).getIsin());
            } catch (SQLException ex) {
                Logger.getLogger(TransactionImporter.class.getName()).log(Level.SEVERE, null, ex);
            }

            //2.Spalte (Index 1) ist Depotnummer
            if (depotId == null && isText((Cell) row.get(1))) {
                order.setDepotId(Integer.parseInt(((Cell) row.get(1)).getStringCellValue()));
            } else {
                order.setDepotId(depotId);
            }
            // Column 5 must hold the order type as integer text; surrounding blanks are trimmed
            // before parsing.
            order.setType(Integer.parseInt(((Cell) row.get(5)).getStringCellValue().trim()));
            // Quantity in column 6, like price in column 8, accepts a numeric cell or a number
            // stored as text; for example, the text "12.5" is parsed to 12.5.
            if (((Cell) row.get(6)).getCellType() == CellType.NUMERIC) {
                order.setQuantity(((Cell) row.get(6)).getNumericCellValue());
            } else {
                //Als Text importiert
                order.setQuantity(Double.parseDouble(((Cell) row.get(6)).getRichStringCellValue().getString()));
            }

            if (((Cell) row.get(8)).getCellType() == CellType.NUMERIC) {
                order.setPrice(((Cell) row.get(8)).getNumericCellValue());
            } else {
                //Als Text importiert
                order.setPrice(Double.parseDouble(((Cell) row.get(8)).getRichStringCellValue().getString()));
            }

            // Column 7 is read as text and parsed by parseDate. A null result skips the row, so it
            // is neither listed nor saved, even though the instrument lookups for the row,
            // including any error dialog, have already run.
            Timestamp tradeDate = parseDate(((Cell) row.get(7)).getRichStringCellValue().toString());
            if (tradeDate == null) {
                continue;
            }
            order.setDate(tradeDate);
            //Steuer
            if (isText((Cell) row.get(19))) {
                order.setOrderTypeId(Integer.parseInt(((Cell) row.get(19)).getStringCellValue()));
            } else {
                order.setOrderTypeId(1);
            }
            //Nebenkosten1
            if (isText((Cell) row.get(21))) {
                order.setMentalStatusId(Integer.parseInt(((Cell) row.get(21)).getStringCellValue()));
            } else {
                order.setMentalStatusId(-1);
            }
            //Nebenkosten2
            if (isText((Cell) row.get(23))) {
                order.setMarketStatusId(Integer.parseInt(((Cell) row.get(23)).getStringCellValue()));
            } else {
                order.setMarketStatusId(-1);
            }
            //Nebenkosten3
            if (isText((Cell) row.get(25))) {
                order.setTimeFrameId(Integer.parseInt(((Cell) row.get(25)).getStringCellValue()));
            } else {
                order.setTimeFrameId(-1);
            }

            //gleichzeitig den Kommentar füllen mit Informationen zum TTB (ID, Kommentar)
            int tid = -1;
            // The id in column 0 may be numeric or text; a numeric value is truncated by intValue,
            // so 42.0 becomes 42.
            if (((Cell) row.get(0)).getCellType() == CellType.NUMERIC) {
                tid = new Double(((Cell) row.get(0)).getNumericCellValue()).intValue();
            } else {
                tid = Integer.parseInt(((Cell) row.get(0)).getRichStringCellValue().getString());
            }
            // Any string-type cell in column 14 becomes the comment, even an empty one; otherwise
            // the template is filled in, for example with "Excel-Import: TTB-Transaktions-ID: 42".
            if (((Cell) row.get(14)).getCellType() == CellType.STRING) {
                //TTB-Kommentar übernehmen
                order.setComment(((Cell) row.get(14)).getRichStringCellValue().toString());
            } else {
                //Kein Kommentar vorhanden
                order.setComment(htmlTemplate.replace("${kommentar}", "Excel-Import: TTB-Transaktions-ID: " + String.valueOf(tid)));
            }

            //Importzeitstempel
            Timestamp importTime = new Timestamp(new java.util.Date().getTime());
            // The creation and edit timestamps share one instant, taken when the row is built
            // rather than when it is inserted.
            order.setTimestamp(importTime);

            //zum Abschluss der Importzeitstempel setzen
            order.setEditDate(importTime);

            list.add(order);
        }
        return list;
    }

    /**
     * Datum aus Tradingdaten holen master row.get(7)
     */
    private Timestamp parseDate(String str) {
        // Returns null instead of throwing when the text does not match the pattern; the failure
        // is logged under the DateUtils logger name, not under this class's name.
        Timestamp time = null;
        SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        try {
            java.util.Date d = format.parse(str);
            time = new Timestamp(d.getTime());
        } catch (ParseException ex) {
            Logger.getLogger(DateUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
        return time;
    }

    
    /**
     * Mapping Vorgangsnummer zu Wertpapiername
     *
     * @param code
     * @return
     */
    private String lookupInstrumentName(String code) {
        //über Collection Handelspapierkennung suchen
        String vorschlag = "";
        // First pass: compare the code, ignoring case, with each mapping's import name and take
        // the ISIN of the first match; this pass is skipped when no mappings were loaded.
        if (instruments != null) {
            for (Iterator it = instruments.iterator(); it.hasNext();) {
                Record record = (Record) it.next();
                if (record.getImportWp().equalsIgnoreCase(code)) {
                    vorschlag = record.getIsin();
                    break;
                }
            }
        }
        // Fallback, which also runs when a matching mapping has an empty ISIN: the code itself is
        // used as an ISIN key in the security table. If nothing is found, a modal error dialog is
        // shown for that row and the empty string is returned.
        if (vorschlag.isEmpty()) {
            //in der Collection der zum Depot zugeordneten Handelsinstrumente
            //kein Eintrag gefunden, nachschlagen
            SecurityJdbcDao securityDao = new SecurityJdbcDao();
            InstrumentKey key = new InstrumentKey();
            key.setIsin(code);
            try {
                Instrument instrument = securityDao.find(key, AppConfig2.getInstance().getOmConnection());
                if (instrument != null) {
                    vorschlag = instrument.getIsin();
                } else {
                    JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                            "Handelsinstrument mit ID '" + key.getIsin() + "' nicht gefunden.", "Fehler", JOptionPane.ERROR_MESSAGE);
                }
            } catch (SQLException ex) {
                Logger.getLogger(TransactionImporter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return vorschlag;
    }

    /**
     * Loads the mappings for the depot; the result stays null when depotId is null or the query
     * throws, and lookupInstrumentName treats null as having no mappings.
     */
    private List loadInstruments() {
        List list = null;
        WpMapDao mapDao = new WpMapDao();
        try {
            if (depotId != null) {
                list = mapDao.findByDepot(depotId, AppConfig2.getInstance().getOmConnection());
            }
        } catch (SQLException sz) {
            Logger.getLogger(TransactionImporter.class.getName()).log(Level.SEVERE, null, sz);
        }

        return list;
    }

    /** Textzelle mit Inhalt; eine leere Textzelle gilt als kein Wert. */
    private boolean isText(Cell cell) {
        return cell.getCellType() == CellType.STRING && !cell.getStringCellValue().isEmpty();
    }

    @Override
    public boolean isImported() {
        return imported;
    }

}
