/*
 * A right-aligned text field for whole numbers, with a digit limit and optional thousands
 * grouping. buildPattern turns digitCount, grouping and zeroFill into a DecimalFormat pattern, the
 * locale grouping symbol, the permitted separator count and a preferred pixel width.
 * IntegerDocument reads these package fields on each insert to filter typing. On a permanent focus
 * loss the text is parsed and reformatted, and a beep marks text that cannot become an int.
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

public class IntegerField extends JTextField implements FocusListener {
    /**
     * Maximum number of digits the document accepts; values below 1 become 10 in buildPattern.
     */
    int digitCount = 0;
    int groupingCount = 0;
    boolean zeroFill = false;
    boolean grouping = true;
    DecimalFormat format = new DecimalFormat();
    char groupingSeparator = '.';


    public IntegerField() {
        initialize();
    }

    public IntegerField(int digitCount) {
        this.digitCount = digitCount;
        initialize();
    }

    public IntegerField(int value, int digitCount) {
        this.digitCount = digitCount;
        initialize();
        setValue(value);
    }

    public IntegerField(int digitCount, boolean grouping) {
        this.digitCount = digitCount;
        this.grouping = grouping;
        initialize();
    }

    public IntegerField(int digitCount, boolean grouping, boolean zeroFill) {
        this.digitCount = digitCount;
        this.grouping = grouping;
        this.zeroFill = zeroFill;
        initialize();
    }

    public IntegerField(int value, int digitCount, boolean grouping) {
        this.digitCount = digitCount;
        this.grouping = grouping;
        initialize();
        setValue(value);
    }

    public IntegerField(int value, int digitCount, boolean grouping, boolean zeroFill) {
        this.digitCount = digitCount;
        this.grouping = grouping;
        this.zeroFill = zeroFill;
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
        // With '0' unused positions are padded with leading zeros; with '#' they stay blank.
        int filler = (zeroFill)? '0': '#';

        if (digitCount < 1) {
            digitCount = 10;
        }

        groupingSeparator = new DecimalFormatSymbols().getGroupingSeparator();

        if (grouping) {
            // Example: digitCount 7 gives groupingCount (7-1)/3 = 2 and the pattern "####,##0".
            // DecimalFormat takes the group size 3 from the last comma, so 1234567 is shown with
            // two separators.
            groupingCount = (digitCount - 1) / 3;

            // For digitCount below 4 this loop adds nothing, and the pattern is just ",##0".
            for (i = 0; i < digitCount - 3; i++) {
                buf.append((char)filler);
            }
            buf.append(',');
            buf.append((char)filler);
            buf.append((char)filler);
            buf.append('0');
        } else {
            groupingCount = 0;
            for (i = 0; i < digitCount - 1; i++) {
                buf.append((char)filler);
            }
            buf.append('0');
        }

        int digitWidth = getFontMetrics(getFont()).charWidth('0');
        int groupWidth = getFontMetrics(getFont()).charWidth(groupingSeparator);

        //preferred width from the widths of digits and grouping separators
        Dimension d = getPreferredSize();
        // For digitCount 7 with grouping this is 7 digit widths, 2 separator widths, plus a
        // 6-pixel margin.
        d.width = digitCount * digitWidth + groupingCount * groupWidth + 6;
        setPreferredSize(d);

        format = new DecimalFormat(buf.toString());
    }

    public void setValue(int value) {
        setText(format.format((long)value));
    }

    public int getValue() throws ValidationException {
        int result = 0;

        try {
            Number number = format.parse(getText());
            // The parsed Number may lie outside the int range, so it is checked as a long before
            // intValue, which would otherwise wrap; for example, 3000000000 is rejected.
            if (number.longValue() < Integer.MIN_VALUE || number.longValue() > Integer.MAX_VALUE) {
                throw new ValidationException(this, "falscher Wert '" + getText() + "'");
            }
            return number.intValue();
        }
        catch (ParseException e) {
            throw new ValidationException(this, "falscher Wert '" + getText() + "'");
        }
    }

    /**
     * Rebuilds the pattern and width only; existing text keeps its format until the next setValue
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

    //
    // Focus-Listener methods
    //
    public void focusGained(FocusEvent e) {
        // nothing to do...
    }

    public void focusLost(FocusEvent e) {
        if (!e.isTemporary()) {
            //parse and set integer to validate text input
            try {
                // This round trip rewrites "1234567" as "1.234.567" with German symbols; on a
                // failed parse the text is left unchanged.
                setValue(getValue());
            }
            catch (ValidationException ex) {
                // give user feedback with a simple beep
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

 // called every time a new document is needed. So this is our way to define, how IntegerField is rendering itself according to javax.swing.text.JTextComponent.createDefaultModel() 
    protected Document createDefaultModel() {
        // Called from JTextField's constructor before this class's field initializers run, so
        // IntegerDocument must only keep the reference and read the fields at insert time.
        return new IntegerDocument(this);
    }
}
