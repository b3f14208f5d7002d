/*
 * A right-aligned text field for decimal numbers, sized by a total width and a count of decimals.
 * buildPattern turns these settings into a DecimalFormat pattern, the locale separators, the
 * allowed number of grouping separators and a preferred pixel width. DecimalDocument reads these
 * package fields on every insert to filter typing. On a permanent focus loss the text is parsed
 * and written back in the pattern's layout, or a beep marks text that fails.
 */
package de.dalridor.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.Document;

public class DecimalField extends JTextField implements FocusListener {
    /**
     * Total character budget: the digits plus one slot for the decimal separator when decimals
     * exist. Values below 1 become 15 in buildPattern.
     */
    int width = 0;
    int decimals = 0;
    int groupingCount = 0;
    int decimalWidth = 0;
    boolean zeroFill = false;
    boolean grouping = true;
    DecimalFormat format = new DecimalFormat();
    char groupingSeparator = '.';
    char decimalSeparator = ',';


    public DecimalField() {
        initialize();
    }

    public DecimalField(int width) {
        this.width = width;
        initialize();
    }

    public DecimalField(int width, int decimals) {
        this.width = width;
        this.decimals = decimals;
        initialize();
    }

    public DecimalField(double value, int width, int decimals) {
        this.width = width;
        this.decimals = decimals;
        initialize();
        setValue(value);
    }

    public DecimalField(int width, boolean grouping) {
        this.width = width;
        this.grouping = grouping;
        initialize();
    }

    public DecimalField(int width, int decimals, boolean grouping) {
        this.width = width;
        this.decimals = decimals;
        this.grouping = grouping;
        initialize();
    }

    public DecimalField(double value, int width, int decimals, boolean grouping) {
        this.width = width;
        this.decimals = decimals;
        this.grouping = grouping;
        initialize();
        setValue(value);
    }

    void initialize() {
        setHorizontalAlignment(SwingConstants.RIGHT);
        addFocusListener(this); // we need validation logic, which checks for valid values, after the field has been left by the cursor
        buildPattern();
    }

    void buildPattern() {
        StringBuffer buf = new StringBuffer(100);
        int i;
        int filler = (zeroFill)? '0': '#';

        if (width < 1) {
            width = 15;
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Both separators come from the default locale and replace the initial '.' and ','. The
        // document then filters with the same symbols that DecimalFormat uses for formatting.
        groupingSeparator = symbols.getGroupingSeparator();
        decimalSeparator = symbols.getDecimalSeparator();

        decimalWidth = (decimals > 0)? 1: 0;

        if (grouping) {
            // Example: width 7 with 2 decimals gives decimalWidth 1 and groupingCount (7-2-1-1)/3
            // = 1. The loop below adds one filler, so the final pattern is "#,##0.00".
            groupingCount = (width - decimals - decimalWidth - 1) / 3;

            for (i = 0; i < width - 3 - decimals - decimalWidth; i++) {
                buf.append((char)filler);
            }
            buf.append(',');
            buf.append((char)filler);
            buf.append((char)filler);
            buf.append('0');
        } else {
            groupingCount = 0;
            for (i = 0; i < width - 1; i++) {
                buf.append((char)filler);
            }
            buf.append('0');
        }
        if (decimals > 0) {
            buf.append('.');
            for (i = 0; i < decimals; i++) {
                buf.append('0');
            }
        }

        int digitWidth = getFontMetrics(getFont()).charWidth('0');
        int groupWidth = getFontMetrics(getFont()).charWidth(groupingSeparator);
        int decimalCharWidth = getFontMetrics(getFont()).charWidth(decimalSeparator);

        //preferred width from the widths of digits and separators
        Dimension d = getPreferredSize();
        // For width 7 and 2 decimals this is 6 digit widths, one grouping-separator width, one
        // decimal-separator width, plus a 6-pixel margin.
        d.width = (width - decimalWidth) * digitWidth + groupingCount * groupWidth + decimalWidth * decimalCharWidth + 6;
        setPreferredSize(d);

        format = new DecimalFormat(buf.toString());
    }

    /**
     * Rebuilds the pattern only; text already shown keeps its old layout until the next setValue
     * or focus loss.
     */
    public void setZeroFill(boolean zeroFill) {
        this.zeroFill = zeroFill;
        buildPattern();
    }

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
        buildPattern();
    }

    public void setValue(double value) {
        setText(format.format(value));
    }

    public double getValue() throws ValidationException {
        double result = 0;

        try {
            result = format.parse(getText()).doubleValue();
        } catch (ParseException e) {
            throw new ValidationException(this, "falscher Wert '" + getText() + "'");
        }

        // Limits the integer part: width 7 with 2 decimals rejects 10^4 = 10000 and above.
        // Negative values are not bounded by this check.
        if (result >= Math.pow(10, width - decimals - decimalWidth)) {
            throw new ValidationException(this, "Wert '" + getText() + "' ist zu groß");
        }

        return result;
    }

    //
    // Focus-Listener methods
    //
    public void focusGained(FocusEvent e) {
        // nothing to do...
    }

    public void focusLost(FocusEvent e) {
        if (!e.isTemporary()) {
            //parse and set decimal to validate text input
            try {
                // This round trip rewrites accepted text in the pattern's layout; with German
                // symbols, "1234,5" becomes "1.234,50".
                setValue(getValue());
            }
            catch (ValidationException ex) {
                // give user feedback with a simple beep
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

 // called every time a new document is needed. So this is our way to define, how DecimalField is rendering itself according to javax.swing.text.JTextComponent.createDefaultModel() 
    protected Document createDefaultModel() {
        // JTextField calls this from its own constructor, before this class's field initializers
        // run. The document may therefore only store the reference and must read the fields later,
        // at insert time.
        return new DecimalDocument(this);
    }
}
