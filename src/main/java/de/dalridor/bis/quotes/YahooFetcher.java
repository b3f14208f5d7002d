/*
 * Downloads prices from a web CSV quote service. fetchQuote reads one line for a single symbol
 * into a Quote, and fetchHistory reads a date range of bars into a Vector of Quotes. Both build
 * the request URL from their arguments, parse comma-separated tokens by position and swallow every
 * exception, returning whatever was filled in before the failure.
 */
package de.dalridor.bis.quotes;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class YahooFetcher {

    public Quote fetchQuote(String symbol) {

        // The symbol is set before any network access, so even a failed fetch returns a Quote
        // carrying the symbol and default prices.
        Quote res = new Quote();
        res.symbol = symbol;
        try {
            String csvDataURL = "http://download.finance.yahoo.com/d/quotes.csv?s=" + symbol + "&f=sl1d1t1c1ohgv&e=.csv";

            URL url = new URL(csvDataURL);

            DataInputStream in1 = new DataInputStream(url.openStream());

            BufferedReader reader = new BufferedReader(new InputStreamReader(in1));

            String data = reader.readLine();

            // Tokens are read by position: the first is skipped, then come close, quoted date,
            // quoted time, one skipped token, open, high, low and volume.
            StringTokenizer toker = new StringTokenizer(data, ",");

            toker.nextToken();
            res.close = Double.parseDouble(toker.nextToken());

            String millis = toker.nextToken();
            // substring(1, length - 1) drops the first and last character, removing the
            // surrounding quotes, so a token "9:30am" with quotes becomes 9:30am.
            millis = millis.substring(1, millis.length() - 1);
            String hour = toker.nextToken();
            hour = hour.substring(1, hour.length() - 1);
            toker.nextToken();

            // Date and time are joined with a space and parsed as month/day/year followed by a
            // 12-hour time with an am/pm marker.
            Date d = new SimpleDateFormat("MM/dd/yyyy h:mma").parse(millis + " " + hour);
            res.setDate(d);
            res.open = Double.parseDouble(toker.nextToken());
            res.high = Double.parseDouble(toker.nextToken());
            res.low = Double.parseDouble(toker.nextToken());
            res.volume = Integer.parseInt(toker.nextToken());
            res.setExchange("-");

            res.setSymbol(symbol);
            res.setSource("YAHOO");
        } catch (Exception _ex) {
            // on any failure the partially filled quote is returned
        }
        return res;
    }

    public Vector fetchHistory(String sym, Calendar from, Calendar to, String step) {
        Vector res = new Vector();
        try {
            System.out.println("Fetching data");
            try {

                // Calendar.MONTH is zero-based and is passed unchanged, day and year are passed as
                // they are, and step is inserted as given.
                URL url = new URL("http://table.finance.yahoo.com/table.csv?s="
                        + sym + "&a="
                        + (from.get(Calendar.MONTH))
                        + "&b=" + from.get(Calendar.DAY_OF_MONTH)
                        + "&c=" + from.get(Calendar.YEAR)
                        + "&d=" + (to.get(Calendar.MONTH))
                        + "&e=" + (to.get(Calendar.DAY_OF_MONTH))
                        + "&f=" + to.get(Calendar.YEAR)
                        + "&g=" + step + "&ignore=.csv");
               
                DataInputStream in1 = new DataInputStream(url.openStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(in1));

                // skip the CSV header line
                reader.readLine();
                // Each following line becomes one Quote; the loop ends when readLine returns null
                // at end of stream.
                String data = reader.readLine();
                boolean first = true;
                while (data != null) {
                    StringTokenizer toker = new StringTokenizer(data, ",");
                    String dateStr = toker.nextToken();
                    // Only the first data row's date is printed.
                    if (first) {
                        System.out.println(dateStr);
                    }
                    first = false;

                    Quote q = new Quote();
                    q.open = Double.parseDouble(toker.nextToken());
                    q.high = Double.parseDouble(toker.nextToken());
                    q.low = Double.parseDouble(toker.nextToken());
                    q.close = Double.parseDouble(toker.nextToken());

                    // Volume is optional: a row with only four prices keeps volume 0, and any
                    // tokens after the volume are ignored.
                    if (toker.hasMoreTokens()) {
                        q.volume = Integer.parseInt(toker.nextToken());
                    }
                    q.dateText = dateStr;
                    // Row dates are parsed as yyyy-MM-dd; a parse or number error leaves the loop,
                    // and the quotes added so far are returned.
                    q.date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    q.setSymbol(sym);
                    q.setSource("YAHOO");
                    res.add(q);
                    data = reader.readLine();
                }
            } catch (Exception _ex) {
            }
        } catch (Exception _ex) {
        }
        return res;
    }
}
