package de.dalridor.trading;

import java.io.Serializable;

/**
 * Primary key of Record, made of a single long.
 */
public class RecordKey implements Serializable, Cloneable {
  
  protected long recordKey;
  
  public RecordKey() {
    // Leerer Konstruktor
  }
  
  public long getMapKey() {
    return this.recordKey;
  }
  
  public void setRecordKey(long keyWpmap) {
    this.recordKey = keyWpmap;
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
    
    // Long.hashCode folds the high word into the low one. For example, 7 hashes to 7, and -1
    // hashes to 0.
    hash += new Long(recordKey).hashCode();
    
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
    if ( (object == null) || (object instanceof RecordKey == false)) {
      return false;
    }
    
    RecordKey wpmappk = (RecordKey) object;
    if (this.recordKey != wpmappk.recordKey) {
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
    RecordKey wpmappk = new RecordKey();
    wpmappk.recordKey = this.recordKey;
    return wpmappk;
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
    
    // Ends without a line break, unlike Record.toString.
    buffer.append("[").append("wpmapKeyWpmap").append(" = ").
      append(this.recordKey).append("]");
    
    return buffer.toString();
  }
}
