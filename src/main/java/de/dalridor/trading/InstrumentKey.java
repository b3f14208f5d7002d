package de.dalridor.trading;

import java.io.Serializable;

/**
 * Primary key of Instrument, made of the ISIN string alone.
 */
public class InstrumentKey implements Serializable, Cloneable {

  protected String isin;

  public InstrumentKey() {
    // Leerer Konstruktor
  }

  public String getIsin() {
    return this.isin;
  }

  public void setIsin(String isin) {
    this.isin = isin;
  }

  /**
   * Für den Schlüssel Vergleich von Schlüssel-Objekten zuständig.
   * Er erstellt einen numerischen Wert, mithilfe dessen die Objekte in einer Hash-Tabelle gespeichert und 
   * gesucht werden können. 
   * Außerdem liefert hashCode() einen identischen Rückgabewert für zwei Objekte, für die equals() den Wert „true“ liefert.
   * 
   * @return int
   */
  public int hashCode() {
    int hash = 0;

    // A null ISIN hashes to 0. Equals treats two nulls as equal, so equal keys still get equal
    // hashes.
    if (this.isin != null) {
      hash += this.isin.hashCode();
    }

    return hash;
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

    // instanceof also accepts subclasses. A null argument never matches.
    if ( (object == null) || (object instanceof InstrumentKey == false)) {
      return false;
    }

    InstrumentKey wertpapierpk = (InstrumentKey) object;
    // Null-safe comparison: both null is equal, one null is unequal. Matching is case-sensitive.
    if (this.isin == null) {
      if (wertpapierpk.isin != null) {
        return false;
      }
    }
    else if (!this.isin.equals(wertpapierpk.isin)) {
      return false;
    }

    return true;
  }

  /**
   * clone
   *
   * @return Object
   */
  public Object clone() {
    InstrumentKey wertpapierpk = new InstrumentKey();
    // The ISIN string is immutable and shared with the original.
    wertpapierpk.isin = this.isin;
    return wertpapierpk;
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString() {
    final String BREAK = "\r\n";
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.getClass().getName()).append(BREAK);
    // No trailing line break after the single field.
    buffer.append("[").append("wertpapiereIsin").append(" = ").
        append(this.isin).append("]");
    return buffer.toString();
  }
}
