/*
 * Holds one price bar of a security: open, high, low, close, volume, symbol and date, in public
 * fields that YahooFetcher fills directly. Instances use default serialization and can be printed
 * either slash-separated or as a fixed-width table row that ends with the percentage change.
 */
package de.dalridor.bis.quotes;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class Quote implements Serializable {


    private static final long serialVersionUID = 1234567890L;
    public HashMap attributes = new HashMap();
    public double high = 0.0;
    public double low = 10000000.0;
    public double open = -1.0;
    public double close = -1.0;
    public int volume = 0;
    public String symbol = "";
    public String name = "";
    public String dateText = "";
    public String note = "";
    public Date date = new Date();

    public Quote() {

    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // date is set at construction, so the second form only appears after date is set to null;
        // that form prints dateText twice.
        if (date != null) {
            return date.toString() + "/" + open + "/" + high + "/" + low + "/" + close + "/" + volume;
        }
        return dateText + "/" + name + "/" + symbol + "/" + dateText + "/"
                + open + "/" + high + "/" + low + "/" + close + "/" + volume;
    }

    public String format() {
        // Change is computed in hundredths of a percent and truncated to int, then divided by 100
        // at the end. Example: open 100 and close 105 give (5 / 100) * 10000 = 500, printed as
        // 5.0%.
        int change = (int) (((close - open) / open) * 10000);

        String o = "" + open;
        String h = "" + high;
        String l = "" + low;
        String cl = "" + close;

        String ms = "" + symbol;
        // Each column is padded with spaces to 10 characters; a value of 10 characters or more
        // gets no padding, so the following columns shift.
        for (int i = 0; i < 10 - symbol.length(); i++) {
            ms += " ";
        }
        ms += o;
        for (int i = 0; i < 10 - o.length(); i++) {
            ms += " ";
        }
        ms += h;
        for (int i = 0; i < 10 - h.length(); i++) {
            ms += " ";
        }
        ms += l;
        for (int i = 0; i < 10 - l.length(); i++) {
            ms += " ";
        }
        ms += cl;
        for (int i = 0; i < 10 - cl.length(); i++) {
            ms += " ";
        }

        return ms + (change / 100.0) + "%";
    }

    public double getHigh() {
        return this.high;
    }

    public double getClose() {
        return this.close;
    }

    public double getLow() {
        return this.low;
    }

    public double getOpen() {
        return this.open;
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.defaultWriteObject();
    }

    void setDate(Date d) {
        this.date = d;
    }

    void setExchange(String s) {
    }

    void setSymbol(String s) {
    }

    void setSource(String s) {
    }
}
