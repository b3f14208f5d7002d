/*
 * Holds one row of the wertpapiere table as a mutable bean: text identifiers (ISIN, WKN, symbol,
 * name), numeric references such as indexHome and wptypeKey, currency, integer flags and tick
 * sizing values. The ISIN is held twice, in the isin field and in an InstrumentKey that setIsin
 * updates together, so the key object can serve as the row's identity. equals compares every field
 * except the key object, and hashCode mixes a subset of those same fields. clone builds a fresh
 * instance with its own key, and toString prints one labelled line per field.
 */
package de.dalridor.trading;

import java.io.Serializable;

/**
 * <p>Datenobjekt für die Tabelle wertpapiere.</p>
 *
 */
public class Instrument implements Serializable, Cloneable {

  /**
   * Starts with a null ISIN and follows isin only when setIsin runs. equals, hashCode and toString
   * ignore it. getKey hands out this same instance, so a change made through the returned key is
   * not reflected back into isin.
   */
  private InstrumentKey   key = new InstrumentKey();
  protected String        isin;
  protected String        wkn;
  protected String        symbol;
  protected String        name;
  protected long          indexHome;
  protected int           marker;
  protected String        currency;
  protected int           shortSelling;
  protected long          wptypeKey;
  protected double        tick;
  protected double        valuePerTick;
  protected int           pipSelection;
  protected double        pipSelectionPosition;

  public Instrument() {
    // Leerer Konstruktor
  }

  public InstrumentKey getKey() {
    return this.key;
  }

  public String getIsin() {
    return this.isin;
  }

  /**
   * Writes both copies of the ISIN. Assigning the protected field directly would leave getKey()
   * reporting the old value, which is why clone goes through this setter.
   */
  public void setIsin(String isin) {
    this.isin = isin;
    this.key.setIsin(isin);
  }

  public String getWkn() {
    return this.wkn;
  }

  public void setWkn(String wkn) {
    this.wkn = wkn;
  }

  public String getSymbol() {
    return this.symbol;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String wertpapierBezeichnung) {
    this.name = wertpapierBezeichnung;
  }

  public long getIndexHomeId() {
    return this.indexHome;
  }

  public void setIndexHomeId(long indexhome) {
    this.indexHome = indexhome;
  }

  public int getMarking() {
    return this.marker;
  }

  public void setMarking(int markierung) {
    this.marker = markierung;
  }
  
  public String getCurrency() {
    return this.currency;
  }

  public void setCurrency(String waehrung) {
    this.currency = waehrung;
  }
  
  public int getShortSelling() {
    return this.shortSelling;
  }

  public void setShortSelling(int leerverkauf) {
    this.shortSelling = leerverkauf;
  }
    
  public long getSecurityTypeId() {
    return this.wptypeKey;
  }

  public void setSecurityTypeId(long wptypeKey) {
    this.wptypeKey = wptypeKey;
  }

  public double getTick() {
    return this.tick;
  }

  public void setTick(double tick) {
    this.tick = tick;
  }
  
  public double getValuePerTick() {
    return this.valuePerTick;
  }

  public void setValuePerTick(double valuePerTick) {
    this.valuePerTick = valuePerTick;
  }

  public int getPointPipDisplay() {
    return this.pipSelection;
  }

  public void setPointPipDisplay(int pipSelection) {
    this.pipSelection = pipSelection;
  }
  
  public double getPointPipDisplayPosition() {
    return this.pipSelectionPosition;
  }

  public void setPointPipDisplayPosition(double pipSelectionPosition) {
    this.pipSelectionPosition = pipSelectionPosition;
  }

  /**
   * equals
   *
   * @param object Object
   * @return boolean
   */
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    // Subclass instances pass the instanceof test, and the checks below read the other object's
    // fields directly, so a subclass with matching values compares equal to a plain Instrument.
    if ( (object == null) || (object instanceof Instrument == false)) {
      return false;
    }

    Instrument wertpapier = (Instrument) object;
    // Null-safe pattern repeated for wkn, symbol, name and currency: two nulls match, null against
    // non-null fails, otherwise String.equals decides.
    if (this.isin == null) {
      if (wertpapier.isin != null) {
        return false;
      }
    }
    else if (!this.isin.equals(wertpapier.isin)) {
      return false;
    }

    if (this.wkn == null) {
      if (wertpapier.wkn != null) {
        return false;
      }
    }
    else if (!this.wkn.equals(wertpapier.wkn)) {
      return false;
    }

    if (this.symbol == null) {
      if (wertpapier.symbol != null) {
        return false;
      }
    }
    else if (!this.symbol.equals(wertpapier.symbol)) {
      return false;
    }

    if (this.name == null) {
      if (wertpapier.name != null) {
        return false;
      }
    }
    else if (!this.name.equals(wertpapier.name)) {
      return false;
    }

    if (this.indexHome != wertpapier.indexHome) {
      return false;
    }

    if (this.marker != wertpapier.marker) {
      return false;
    }
    
    if (this.currency == null) {
      if (wertpapier.currency != null) {
        return false;
      }
    }
    else if (!this.currency.equals(wertpapier.currency)) {
      return false;
    }

    if (this.shortSelling != wertpapier.shortSelling) {
      return false;
    }
    
    if (this.wptypeKey != wertpapier.wptypeKey) {
      return false;
    }

    // Doubles are compared with primitive ==, so 0.0 and -0.0 count as equal and a NaN in tick,
    // valuePerTick or pipSelectionPosition never matches anything.
    if (this.tick != wertpapier.tick) {
      return false;
    }
    
    if (this.valuePerTick != wertpapier.valuePerTick) {
      return false;
    }

    if (this.pipSelection != wertpapier.pipSelection) {
      return false;
    }

    if (this.pipSelectionPosition != wertpapier.pipSelectionPosition) {
      return false;
    }

    return true;
  }

  /**
   * hashCode
   *
   * @return int
   */
  public int hashCode() {
    // Starts at 17, then for each field multiplies by 31 and adds that field's hash, with null
    // strings adding 0. The three double fields are left out. Equal objects still hash alike
    // because equals checks every field used here.
    int result = 17;
    result = 31 * result + (this.isin == null ? 0 : this.isin.hashCode());
    result = 31 * result + (this.wkn == null ? 0 : this.wkn.hashCode());
    result = 31 * result + (this.symbol == null ? 0 : this.symbol.hashCode());
    result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
    // Folds the 64-bit value into 32 bits the way Long.hashCode does. For indexHome = 4294967297
    // (0x100000001), XOR with the high word 1 gives 0x100000000, whose low 32 bits are 0.
    result = 31 * result + (int) (this.indexHome ^ (this.indexHome >>> 32));
    result = 31 * result + this.marker;
    result = 31 * result + (this.currency == null ? 0 : this.currency.hashCode());
    result = 31 * result + this.shortSelling;
    result = 31 * result + (int) (this.wptypeKey ^ (this.wptypeKey >>> 32));
    result = 31 * result + this.pipSelection;
    return result;
  }

  /**
   * clone
   *
   * @return Object
   */
  public Object clone() {
    // Built through the constructor and setIsin rather than Object.clone, so the copy gets its own
    // InstrumentKey holding the same ISIN. String fields are shared references, and String values
    // cannot change.
    Instrument instrument = new Instrument();
    instrument.setIsin(this.isin);

    instrument.wkn = this.wkn;

    instrument.symbol = this.symbol;

    instrument.name = this.name;

    instrument.indexHome = this.indexHome;

    instrument.marker = this.marker;
    
    instrument.currency = this.currency;

    instrument.shortSelling = this.shortSelling;

    instrument.wptypeKey = this.wptypeKey;

    instrument.tick = this.tick;
    
    instrument.valuePerTick = this.valuePerTick;

    instrument.pipSelection = this.pipSelection;

    instrument.pipSelectionPosition = this.pipSelectionPosition;

    return instrument;
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString() {
    // Every line, including the last, ends in CRLF, and null strings print as "null". The
    // bracketed labels are column-style names, not the Java field names, so search logs for those
    // labels.
    final String BREAK = "\r\n";
    StringBuffer buffer = new StringBuffer();
    // getClass() reports the runtime class, so a subclass prints its own name here.
    buffer.append(this.getClass().getName()).append(BREAK);

    buffer.append("[").append("wertpapiereIsin").append(" = ").
        append(this.isin).append("]").append(BREAK);

    buffer.append("[").append("wertpapiereWkn").append(" = ").
        append(this.wkn).append("]").append(BREAK);

    buffer.append("[").append("wertpapiereSymbol").append(" = ").
        append(this.symbol).append("]").append(BREAK);

    buffer.append("[").append("wertpapiereBezeichnung").append(" = ").
        append(this.name).append("]").append(BREAK);

    buffer.append("[").append("wertpapiereIndexhome").append(" = ").
        append(this.indexHome).append("]").append(BREAK);

    buffer.append("[").append("wertpapiereMarkierung").append(" = ").
        append(this.marker).append("]").append(BREAK);
    
    buffer.append("[").append("wertpapiereWaer").append(" = ").
        append(this.currency).append("]").append(BREAK);
    
    buffer.append("[").append("wertpapiereLeerverkauf").append(" = ").
        append(this.shortSelling).append("]").append(BREAK);
    
    buffer.append("[").append("wertpapiereKeyWptyp").append(" = ").
        append(this.wptypeKey).append("]").append(BREAK);

    buffer.append("[").append("wertpapiereTick").append(" = ").
        append(this.tick).append("]").append(BREAK);
    
    buffer.append("[").append("wertpapiereValuepertick").append(" = ").
        append(this.valuePerTick).append("]").append(BREAK);
    
    buffer.append("[").append("wertpapierePunktpipausw").append(" = ").
        append(this.pipSelection).append("]").append(BREAK);
    
    buffer.append("[").append("wertpapierePunktpipauswstelle").append(" = ").
        append(this.pipSelectionPosition).append("]").append(BREAK);

    return buffer.toString();
  }

}
