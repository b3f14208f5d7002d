/*
 * Turns spreadsheet rows of trades into OrderRecord objects and inserts them for one depot; all of
 * the work happens in the constructor. Depot mappings are loaded first because resolveInstrumentId
 * consults them while buildOrders reads each row. The built orders are then sorted by date and
 * inserted one at a time. Cells are read by fixed position: 0 instrument name or ID, 1 buy/sell
 * text, 2 quantity, 3 price, 7 trade date text, 9 broker order ID. isImported tells whether at
 * least one insert succeeded.
 */
package de.dalridor.bis.importer;

import de.dalridor.trading.Instrument;
import de.dalridor.trading.InstrumentKey;
import de.dalridor.trading.OrderRecord;
import de.dalridor.trading.Record;
import de.dalridor.dao.jdbc.SecurityJdbcDao;
import de.dalridor.dao.jdbc.TransactionJdbcDao;
import de.dalridor.dao.jdbc.WpMapDao;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.DateUtils;
import de.dalridor.omUtil.OmUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;

public class WpImportBuilder implements ImportStatus {

    /**
     * Rows are Vectors of POI Cell objects. Row 0 is never turned into an order.
     */
    private final Vector rows;
    private final Integer depotId;
    private ArrayList orders;
    /**
     * Null when loading the mappings failed.
     */
    private List mappings;
    /**
     * HTML wrapper for an order comment. buildOrders replaces ${kommentar} with the broker order
     * text.
     */
    private String commentTemplate = "<html>\n" +
                                     "  <head>\n" +
                                     "    <style type=\"text/css\">\n" +
                                     "      <!--\n" +
                                     "        body { font-family: Tahoma; font-size: 12pt; color: rgb(187,187,187) }\n" +
                                     "      -->\n" +
                                     "    </style>\n" +
                                     "    \n" +
                                     "  </head>\n" +
                                     "  <body>\n" +
                                     "    <p style=\"margin-top: 0\">\n" +
                                     "      ${kommentar}\n" +
                                     "    </p>\n" +
                                     "  </body>\n" +
                                     "</html>\n";
    /**
     * Set by the first successful insert and never cleared.
     */
    private boolean imported =  false;

    /**
     * The call order matters: mappings must exist before buildOrders resolves IDs, and orders must
     * exist before saveOrders sorts them.
     */
    WpImportBuilder( Vector a_rows, Integer a_depotId ) {
        rows = a_rows;
        depotId = a_depotId;
        mappings = loadMappings();
        orders = buildOrders();
        saveOrders();
    }

    private void saveOrders() {
        TransactionJdbcDao dao = new TransactionJdbcDao();

        // Orders are inserted in trade-date order. Rows whose trade date failed to parse were
        // skipped while building.
        Collections.sort( orders, new OrderComparator( ) );
        // Each insert stands alone. A failing order is logged and the loop continues, so an import
        // can be partial.
        for ( Iterator it = orders.iterator(); it.hasNext(); ) {
            OrderRecord item = ( OrderRecord ) it.next();

            try {
                dao.insert(
                        item, AppConfig2.getInstance().getOmConnection()
                );
                imported = true;
            } catch ( SQLException ex ) {
                Logger.getLogger( WpImportBuilder.class.getName() ).log(
                        Level.SEVERE, null, ex
                );
            }
        }
    }

    private ArrayList buildOrders() {
        ArrayList target = new ArrayList();
        // Declared outside the loop, so a row whose column 0 cell is null reuses the ID of the
        // previous row. If it is the first row, the ID is an empty string.
        String instrumentId = "";
        int columns = 0;

        // When getQuarterIndex() is 0, the loop bound is getUserCount() + 1, or 0 for an empty row
        // list. Otherwise it is the row count. A bound of n reads rows 1 to n-1.
        if ( AppConfig2.getInstance().getQuarterIndex() == 0 ) {
            if ( rows.size() > 0 ) {
                columns = AppConfig2.getUserCount() + 1;
            }
        } else {
            columns = rows.size();
        }

        // row 0 is skipped, data starts with row 1
        for ( int i = 1; i < columns; i++ ) {
            Vector row = ( Vector ) rows.get( i );
            OrderRecord newOrder = new OrderRecord();

            Cell idCell = ( Cell ) row.get( 0 );
            if ( idCell != null ) {
                instrumentId = resolveInstrumentId(
                        idCell.getStringCellValue().toString().trim()
                );
            }

            newOrder.setIsin( instrumentId );
            // Looks the resolved ID up again. On success, the stored instrument's ISIN replaces
            // it; on SQLException, the resolved ID stays.
            SecurityJdbcDao iDao = new SecurityJdbcDao();
            InstrumentKey iKeys = new InstrumentKey();
            iKeys.setIsin( instrumentId );
            try {
                Instrument found = iDao.find(
                        iKeys, AppConfig2.getInstance().getOmConnection()
                );

                newOrder.setIsin( found.getIsin() );
            } catch ( SQLException ex ) {
                Logger.getLogger( WpImportBuilder.class.getName() ).log(
                        Level.SEVERE, null, ex
                );
            }
            newOrder.setDepotId( depotId );
            // Column 1 text decides the direction: "Buy" in any case gives 1, any other text gives
            // 2.
            newOrder.setType( toDirection(
                    ( ( Cell ) row.get( 1 ) ).getRichStringCellValue().toString().trim()
            ) );
            Cell amountCell = ( Cell ) row.get( 2 );
            // Quantity is taken from either a numeric cell or a number text cell, read as the price is.
            if ( amountCell.getCellType() == CellType.NUMERIC ) {
                newOrder.setQuantity( amountCell.getNumericCellValue() );
            } else {
                newOrder.setQuantity( OmUtil.parseLocaleDouble( 
                        amountCell.getRichStringCellValue().getString()
                ) );
            }
            // sales are stored with a negative quantity
            if ( newOrder.getType() == 2 ) {
                newOrder.setQuantity( newOrder.getQuantity() * -1 );
            }

            // Price follows the same numeric-or-text rule as quantity. Text goes through
            // OmUtil.parseLocaleDouble.
            Cell priceCell = ( Cell ) row.get( 3 );
            if ( priceCell.getCellType() == CellType.NUMERIC ) {
                newOrder.setPrice( priceCell.getNumericCellValue() );
            } else {
                newOrder.setPrice( OmUtil.parseLocaleDouble( 
                        priceCell.getRichStringCellValue().getString()
                ) );
            }

            // The trade date is read from column 7 as text and parsed by parseDate. A row whose
            // date cannot be parsed is skipped.
            Timestamp tradeDate = parseDate(
                    ( ( Cell ) row.get( 7 ) ).getRichStringCellValue().toString()
            );
            if ( tradeDate == null ) {
                continue;
            }
            newOrder.setDate( tradeDate );

            // Every imported order gets order type 1 and -1 for the mental status, market status
            // and time-frame ids.
            newOrder.setOrderTypeId( 1 );
            newOrder.setMentalStatusId( -1 );
            newOrder.setMarketStatusId( -1 );
            newOrder.setTimeFrameId( -1 );

            int brokerOrderId = -1;
            Cell orderIdCell = ( Cell ) row.get( 9 );
            // A numeric cell is truncated, so 12345.0 becomes 12345. A text cell must hold a plain
            // integer, or Integer.parseInt throws NumberFormatException and the whole build, and
            // with it the constructor, fails.
            if ( orderIdCell.getCellType() == CellType.NUMERIC ) {
                brokerOrderId = new Double( orderIdCell.getNumericCellValue() ).intValue();
            } else {
                brokerOrderId = Integer.parseInt( orderIdCell.getRichStringCellValue().getString() );
            }

            // For broker order ID 12345, the comment body becomes "Excel-Import: Broker Order-ID:
            // 12345".
            newOrder.setComment( commentTemplate.replace( 
                    "${kommentar}", "Excel-Import: Broker Order-ID: " + 
                    String.valueOf( brokerOrderId )
            ) );

            // A single timestamp from build time serves as both the creation and the edit time.
            Timestamp ts = new Timestamp( new Date().getTime() );

            newOrder.setTimestamp( ts );
            newOrder.setEditDate( ts );
            target.add( newOrder );
        }
        
        return( target );
    }

    /**
     * Picks the pattern from the third character: a dot selects dd.MM.yyyy HH:mm:ss, anything else
     * the slash form. The text must begin with a full date and time in that pattern. On
     * ParseException it logs and returns null. A string shorter than three characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private Timestamp parseDate( String a_date ) {
        Timestamp ts = null;
        String pattern = "dd/MM/yyyy HH:mm:ss";

        if ( a_date.substring( 2, 3 ).equals( "." ) ) {
            pattern = "dd.MM.yyyy HH:mm:ss";
        }

        SimpleDateFormat formatter = new SimpleDateFormat( pattern );

        try {
            Date date = formatter.parse( a_date );

            ts = new Timestamp( date.getTime() );
        } catch ( ParseException ex ) {
            // The failure is logged under the DateUtils logger name, not this class's.
            Logger.getLogger( DateUtils.class.getName() ).log( 
                    Level.SEVERE, null, ex 
            );
        }

        return( ts );
    }

    /**
     * Any code other than "Buy" counts as 2. buildOrders then stores that order with a negative
     * quantity.
     */
    private int toDirection( String a_trxCode ) {
        int dbValue = 2;

        if ( a_trxCode.equalsIgnoreCase( "Buy" ) ) {
            dbValue = 1;
        }

        return( dbValue );
    }

    /**
     * First takes the ISIN of the first mapping whose import name equals the text, ignoring case.
     * Failing that, it treats the text itself as an ISIN and looks it up. If both fail, it shows
     * an error dialog and returns an empty string, and the order is still built.
     */
    private String resolveInstrumentId( String a_businessId ) {
        String instrumentId = "";

        if ( mappings != null ) {
            for ( Iterator it = mappings.iterator(); it.hasNext(); ) {
                Record item = ( Record ) it.next();

                if ( item.getImportWp().equalsIgnoreCase( a_businessId ) ) {
                    instrumentId = item.getIsin();
                    break;
                }
            }
        }
        if ( instrumentId.isEmpty() ) {
            SecurityJdbcDao dao = new SecurityJdbcDao();
            InstrumentKey keys = new InstrumentKey();

            keys.setIsin( a_businessId );

            Instrument result = null;
            try {
                result = dao.find(
                        keys, AppConfig2.getInstance().getOmConnection()
                );
                // A lookup without a match returns null here and leaves the ID empty.
                if ( result != null ) {
                    instrumentId = result.getIsin();
                }
            } catch ( SQLException ex ) {
                Logger.getLogger( WpImportBuilder.class.getName() ).log(
                        Level.SEVERE, null, ex
                );
            }

            if ( instrumentId.isEmpty() ) {
                JOptionPane.showMessageDialog( JOptionPane.getRootFrame(),
                        "Handelsinstrument mit ID '" +
                        keys.getIsin() + "' nicht gefunden.",
                        "Fehler", JOptionPane.ERROR_MESSAGE
                );
            }
        }
        
        return( instrumentId );
    }

    /**
     * Returns the depot's mappings, or null when the query throws. resolveInstrumentId then skips
     * straight to the direct ISIN lookup.
     */
    private List loadMappings() {
        WpMapDao dao = new WpMapDao();
        List result = null;

        try {
            result = dao.findByDepot(
                    depotId, AppConfig2.getInstance().getOmConnection()
            );
        } catch ( SQLException ex ) {
            Logger.getLogger( WpImportBuilder.class.getName() ).log(
                    Level.SEVERE, null, ex
            );
        }

        return( result );
    }
    
    @Override
    public boolean isImported() {
        return( imported );
    }

}
