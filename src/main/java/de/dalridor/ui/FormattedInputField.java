package de.dalridor.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text field that reformats its value on focus loss according to valueType: 1 for double, 2 for
 * int and 3 for date. It reports user edits as an "interactive" property change.
 */
public class FormattedInputField extends JFormattedTextField implements ActionListener, FocusListener, DocumentListener {

    private static Locale locale = Locale.getDefault();
    private String numberPattern = "#,###,###,##0.00";
    private boolean updating = false;
    private boolean interactive = false;
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private int valueType = 0;
    private String integerPattern = "0";
    final Border validBorder;	
    static final Border invalidBorder = BorderFactory.createLineBorder(Color.RED);
	/**
	 * A value of 0 turns the length check in FormattedInputVerifier off.
	 */
	int maxLength = 0;
	int minLength = 0;
	boolean invalid = false;
	/**
	 * The minimum length is checked only when this is true and minLength is above 0.
	 */
	boolean checkMinLength = false;
	

	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Konstruktor
	 * 
	 */

    public FormattedInputField() {
        super();
        validBorder = getBorder();
        getDocument().addDocumentListener(this);
        addActionListener(this);
        addFocusListener(this);
        // Key code 10 is Enter; pressing it fires actionPerformed, which moves the focus on.
        registerKeyboardAction(this, KeyStroke.getKeyStroke(10, 0, false), 0);
        // Only this constructor installs the length verifier and the Enter binding; the other
        // constructors skip both.
        setInputVerifier(new FormattedInputVerifier(this));
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Konstruktor
	 * 
	 *@param abstractFormatter - kann eine der 4 folgenden Formate haben:
	 *@see MaskFormatter
	 *@see DefaultFormatter
	 *@see DateFormatter
	 *@see NumberFormatter
	 *
	 */
    
    public FormattedInputField(javax.swing.JFormattedTextField.AbstractFormatter abstractFormatter) {
        super(abstractFormatter);
        validBorder = getBorder();
        getDocument().addDocumentListener(this);
        addActionListener(this);
        addFocusListener(this);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Konstruktor
	 * 
	 *@param decimalFormat - gibt das Dezimalformat an
	 */
    
    public FormattedInputField(DecimalFormat decimalFormat) {
        super(decimalFormat);
        validBorder = getBorder();
        getDocument().addDocumentListener(this);
        addActionListener(this);
        addFocusListener(this);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Zeigt den übergebenen Timestamp als Datum an, bei null wird das Feld geleert
	 * 
	 *@param timestamp - ein Timestamp Objekt
	 *@see Timestamp
	 *@see Calendar
	 */
    
    public void setTimestamp(Timestamp timestamp) {
        if(timestamp instanceof Timestamp) {
            // The calendar time zone does not affect the output, because format() uses the
            // formatter's own zone.
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("ECT"));
            calendar.setTime(timestamp);
            // Style 2 is DateFormat.MEDIUM in the static default locale, and getTimestamp parses
            // with the same style.
            setText(DateFormat.getDateInstance(2, locale).format(calendar.getTime()));
            // Marks the field as date typed so focusLost reformats it again.
            valueType = 3;
        } else {
            // null clears the text but leaves valueType as it was.
            setText("");
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Liefert einen Timestamp zurück
	 * 
	 *@return timestamp - einen TimestampWert
	 *
     *@see Timestamp

	 */

    public Timestamp getTimestamp() {
        Timestamp timestamp = null;
        // Blank text yields null; unparseable text is logged and also yields null.
        if(getText().trim().length() > 0) {
            DateFormat dateFormat = DateFormat.getDateInstance(2, Locale.getDefault());
            // Not lenient, so a day of 32 or a month of 13 is unparseable rather than rolled over.
            dateFormat.setLenient(false);
            try {
                timestamp = new Timestamp(dateFormat.parse(getText().trim()).getTime());
            } catch(ParseException pex) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, "ParseException in Methode getTimestampDatum()", pex);
            }
        }
        return timestamp;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Setzt den übergebenen Int Wert in einen DecimalFormat String
	 * 
	 * 
	 *@param integerValue - einen Integer Wert
	 *@see Integer
	 *
	 *@see DecimalFormat
	 */
    
    public void setIntValue(Integer integerValue) {
        // A null Integer makes format throw; with the pattern "0", 1234 shows as "1234".
        setText((new DecimalFormat(integerPattern)).format(integerValue));
        valueType = 2;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Liefert einen Integer Wert zurück
	 * 
	 *@return integerValue - einen Integerwert
	 *@see Integer
	 *
	 */   

    public int getIntValue2() {
        // Blank, unparseable or out-of-int-range text yields 0, so it cannot be told apart from a
        // real 0; fractions are cut off, so "3,7" in German gives 3.
        int integerValue = 0;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        try {
            String string1 = getText().trim();
            if(string1.length() > 0) {
                Number number = numberFormat.parse(string1);
                if(number.longValue() >= Integer.MIN_VALUE && number.longValue() <= Integer.MAX_VALUE) {
                    integerValue = number.intValue();
                }
            }
        } catch(ParseException pex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "ParseException in Methode getIntValue()", pex);
        }
        return integerValue;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Setzt den übergebenen Double Wert in einen DecimalformatString
	 * 
	 *@param doubleValue - einen Doublewert
	 *@see Double
	 *
	 *@see DecimalFormat
	 */
    
    public void setDoubleValue(Double doubleValue) {
        // With the default pattern, 1234567.5 becomes "1,234,567.50" in an English locale, using
        // the locale's separators.
        setText((new DecimalFormat(numberPattern)).format(doubleValue));
        valueType = 1;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * liefert einen Doublewert
	 * 
	 *@return doubleValue - einen Doublewert
	 *@see Double
	 */
    
    public double getDoubleValue2() {
        double doubleValue = 0.0D;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        if(getText() != null && getText().trim().length() > 0) {
            try {
                String string1 = getText().trim();
                if(string1.length() > 0) {
                    doubleValue = numberFormat.parse(string1).doubleValue();
                }
            } catch(ParseException pex) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, "ParseException in Methode getDoubleValue()", pex);
            }
        }
        return doubleValue;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * liefert ein Objekt vom Typ "Double"
	 * 
	 * @return doubleObject - einen Double Wert als Objekt
	 * @see Double
	 */
    
    public Double getDoubleObject2() {
        // Unlike getDoubleValue2 this yields null for blank or unparseable text.
        Double doubleObject = null;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        if(getText() != null && getText().trim().length() > 0) {
            try {
                String string1 = getText().trim();
                if(string1.length() > 0) {
                    doubleObject = numberFormat.parse(string1).doubleValue();
                }
            } catch(ParseException pex) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, "ParseException in Methode getDoubleObject()", pex);
            }
        }
        return doubleObject;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * liefert einen Doublestring
	 * 
	 * @return returnValue - einen DoubleString
	 */
    
    public String getDoubleString() {
        // Blank text yields "0.0"; the result uses String.valueOf, not the locale pattern.
        double returnValue = 0.0D;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        if(getText() != null && getText().trim().length() > 0) {
            try {
                String string1 = getText().trim();
                if(string1.length() > 0) {
                    returnValue = numberFormat.parse(string1).doubleValue();
                }
            } catch(ParseException pex) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, "ParseException in Methode getDoubleStringValue()", pex);
            }
        }
        return String.valueOf(returnValue);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * liefert das Format des DoubleStrings
	 * 
	 *@return numberPattern - das Format des DoubleStrings
	 */
    
    public String getPattern() {
        return numberPattern;
    }
	
	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * setzt den übergebenen Parameter als gewünschtes Format und formatiert den aktuellen Wert neu
	 * 
	 *@param numberPattern - das Format des DoubleStrings
	 */
	
    public void setPattern(String numberPattern) {
        this.numberPattern = numberPattern;
        // Reformats the current text with the new pattern and marks the field as double typed.
        setDoubleValue(Double.valueOf(getDoubleValue2()));
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * reagiert auf das Entfernen von Text im Dokument
	 * 
	 *@param documentEvent - das Event was entfernt wird
	 */

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        // The same guard in all three document callbacks: only edits outside setText count as
        // interactive.
        if(!updating) {
            setInteractive(true);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * reagiert auf das Einfügen von Text im Dokument
	 * 
	 *@param documentEvent - das Event was eingefügt wird
	 */
    
    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        if(!updating) {
            setInteractive(true);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * reagiert auf Änderungen im Dokument
	 * 
	 *@param documentEvent - das Event was geändert wird
	 */
    
    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        if(!updating) {
            setInteractive(true);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * übergibt den Text, siehe dazu auch {@link JFormattedTextField}
	 * 
	 * @param string - den Anzuzeigenden Text
	 * 
	 * @see JFormattedTextField
	 */
    
    @Override
    public void setText(String string) {
        // The flag keeps the document events from this programmatic change from being reported as
        // interactive; an exception in super.setText would leave it true.
        setUpdating(true);
        super.setText(string);
        setUpdating(false);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * wird aufgerufen um zu prüfen ob gerade ein Dokument bearbeitet wird
	 * 
	 * @return updating - true oder false
	 */
    
    public boolean isUpdating() {
        return updating;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * setzt den Status, ob gerade ein Dokument programmatisch bearbeitet wird
	 * 
	 *@param updating - Status
	 *
	 *@see FormattedInputField
	 */
    
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Hinzufügen eines Listeners, siehe auch {@link PropertyChangeSupport}{@link PropertyChangeListener}
	 * 
	 * @param propertyChangeListener - Listener der Klasse PropertyChangeListener
	 * 
	 * @see PropertyChangeListener
	 * @see PropertyChangeSupport
	 */
    public void addValueChangeListener(PropertyChangeListener propertyChangeListener) {
        changeSupport.addPropertyChangeListener(propertyChangeListener);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Entfernen eines Listeners, siehe auch {@link PropertyChangeSupport}{@link PropertyChangeListener}
	 * 
	 * @param propertyChangeListener - Listener der Klasse PropertyChangeListener
	 *
	 * @see PropertyChangeListener
	 * @see PropertyChangeSupport
	 */
    public void removeValueChangeListener(PropertyChangeListener propertyChangeListener) {
        changeSupport.removePropertyChangeListener(propertyChangeListener);
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * Prüft ob gerade interaktiv ist
	 * 
	 *@return interactive - Wert
	 *
	 *@see FormattedInputField
	 */
	
    public boolean isInteractive() {
        return interactive;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * meldet eine interaktive Änderung an die Listener und setzt den Status danach zurück
	 * 
	 *@param interactive - Status
	 *
	 *@see FormattedInputField
	 */
    
    public void setInteractive(boolean interactive) {
        boolean oldInteractive = this.interactive;
        this.interactive = interactive;
        if(interactive) {
            // Fires only when the old value was false, because PropertyChangeSupport drops equal
            // old and new values; the reset below makes each later edit fire again.
            changeSupport.firePropertyChange("interactive", new Boolean(oldInteractive), new Boolean(interactive));
            setInteractive(false);
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * gibt den Fokus an die nächste Komponente weiter
	 * 
	 * @param actionEvent - Objekt der Klasse {@link ActionEvent}
	 * 
	 * @see ActionEvent
	 */
    
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        transferFocus();
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * markiert beim Fokuserhalt den gesamten Text
	 * 
	 * @param focusEvent - Objekt der Klasse {@link FocusEvent}
	 * 
	 * @see FocusEvent
	 */
    @Override
    public void focusGained(FocusEvent focusEvent) {
        selectAll();
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * formatiert beim Fokusverlust den Wert je nach Werttyp neu
	 * 
	 * @param focusEvent - Objekt der Klasse {@link FocusEvent}
	 * 
	 * @see FocusEvent
	 */
    @Override
    public void focusLost(FocusEvent focusEvent) {
        // The checks run one after another; each setter may set valueType again, but only to the
        // same value.
        if(valueType == 2) {
            // Reformats after editing, so invalid int text turns into 0.
            setIntValue(new Integer(getIntValue2()));
        }
        if(valueType == 1) {
            setDoubleValue(new Double(getDoubleValue2()));
        }
        if(valueType == 3) {
            // Unparseable date text becomes null, which clears the field.
            setTimestamp(getTimestamp());
        }
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	liefert den aktuellen Werttyp zurück
	 *
	 *@return valueType - der Werttyp
	 *
	 */
	
    public int getValueType() {
        return valueType;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	setzt den übergebenen Werttyp
	 *
	 *@param valueType - der Werttyp
	 *
	 */
    
    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	liefert Format der Variablen integerPattern
	 *
	 *@return integerPattern - der Wert
	 *
	 */
    
    public String getIntegerPattern() {
        return integerPattern;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	setzt das Intformat der Variablen aus dem Parameter integerPattern
	 *
	 *@param integerPattern - der Wert
	 *
	 */
    
    public void setIntegerPattern(String integerPattern) {
        this.integerPattern = integerPattern;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	liefert die maximale Länge
	 *
	 *@return maxLength - max Länge
	 *
	 */    
    
    public int getMaxLength() {
        return maxLength;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	setzt die maximale Länge anhand des Parameter maxLength
	 *
	 *@param maxLength - max Länge
	 *
	 */
    
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	liefert die minimale Länge
	 *
	 *@return minLength - das Minimum
	 */  
    
    public int getMinLength() {
        return minLength;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	setzt die minimale Länge anhand des Parameter minLength
	 *
	 *@param minLength - das Minimum
	 *
	 */
    
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	liefert, ob die Eingabe ungültig ist
	 *
	 *@return invalid - Boolean Wert
	 *
	 */    
    
    public boolean isInvalid() {
        return invalid;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	setzt den übergebenen Boolean Wert
	 *
	 *@param invalid - Boolean Wert
	 *
	 */
    
    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	liefert, ob die minimale Länge geprüft wird
	 *
	 *@return checkMinLength - Boolean Wert
	 *
	 */    
    
    public boolean isCheckMinLength() {
        return checkMinLength;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 *
	 *	setzt anhand des übergebenen Parameters checkMinLength den Boolen Wert
	 *
	 *@param checkMinLength - Boolean Wert
	 *
	 */
    
    public void setCheckMinLength(boolean checkMinLength) {
        this.checkMinLength = checkMinLength;
    }

    // Names the callers use for the members above.
    public Double getDecimalValue() {
        return getDoubleObject2();
    }

    public double getNumericValue() {
        return getDoubleValue2();
    }

    public void setInputMode(int minLength) {
        setMinLength(minLength);
    }

    public void setInputRestricted(boolean restricted) {
        setCheckMinLength(restricted);
    }

    public void setRequired(boolean required) {
        setCheckMinLength(required);
    }
}
