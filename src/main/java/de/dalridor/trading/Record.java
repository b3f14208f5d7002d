/*
 * Holds one row of the wpmap table, linking an import name and a depot to an ISIN under a numeric
 * record key. The key value is mirrored into a RecordKey object by setMapKey. equals and hashCode
 * both use all four data fields, clone copies them with a fresh key object, and toString prints
 * one labelled line each.
 */
package de.dalridor.trading;

import java.io.Serializable;

/**
 * <p>Datenobjekt für die Tabelle wpmap.</p>
 *
 */
public class Record implements Serializable, Cloneable {
  
  /**
   * Key object mirroring recordKey. Only setMapKey keeps them in step.
   */
  private RecordKey key = new RecordKey();
  protected long    recordKey;
  protected String  importName;
  protected long    depot;
  protected String  isin;
  
  public Record() {
    // Leerer Konstruktor
  }
  
  public RecordKey getKey() {
    return this.key;
  }
  
  public long getMapKey() {
    return this.recordKey;
  }
  
  /**
   * Sets both copies of the key. clone calls this on the new record, so its RecordKey matches
   * without sharing the source's instance.
   */
  public void setMapKey(long keyWpmap) {
    this.recordKey = keyWpmap;
    this.key.setRecordKey(keyWpmap);
  }
  
  public String getImportWp() {
    return this.importName;
  }
  
  public void setImportWp(String importName) {
    this.importName = importName;
  }
  
  public long getDepotKey() {
    return this.depot;
  }
  
  public void setDepotKey(long keyDepot) {
    this.depot = keyDepot;
  }
  
  public String getIsin() {
    return this.isin;
  }
  
  public void setIsin(String isin) {
    this.isin = isin;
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
    
    if ( (object == null) || (object instanceof Record == false)) {
      return false;
    }
    
    Record wpmap = (Record) object;
    // Compares recordKey, importName, depot and isin in that order, returning false at the first
    // difference. Two null strings count as equal. The key object itself is not compared.
    if (this.recordKey != wpmap.recordKey) {
      return false;
    }
    
    if (this.importName == null) {
      if (wpmap.importName != null) {
        return false;
      }
    }
    else if (!this.importName.equals(wpmap.importName)) {
      return false;
    }
    
    if (this.depot != wpmap.depot) {
      return false;
    }
    
    if (this.isin == null) {
      if (wpmap.isin != null) {
        return false;
      }
    }
    else if (!this.isin.equals(wpmap.isin)) {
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
    // Seeded with the folded recordKey, then each further field is multiplied in with 31, and null
    // strings add 0. Example: key 7, importName null, depot 1, isin null gives 7, then 217, then
    // 31*217+1 = 6728, then 31*6728 = 208568.
    int result = (int) (this.recordKey ^ (this.recordKey >>> 32));
    result = 31 * result + (this.importName == null ? 0 : this.importName.hashCode());
    result = 31 * result + (int) (this.depot ^ (this.depot >>> 32));
    result = 31 * result + (this.isin == null ? 0 : this.isin.hashCode());
    return result;
  }
  
  /**
   * clone
   * 
   * @return Object
   */
  public Object clone() {
    Record wpmap = new Record();
    // Using the setter rather than assigning recordKey keeps the copy's RecordKey in step with its
    // field.
    wpmap.setMapKey(this.recordKey);
    
    wpmap.importName = this.importName;
    
    wpmap.depot = this.depot;
    
    wpmap.isin = this.isin;
    
    return wpmap;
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
    
    buffer.append("[").append("wpmapKeyWpmap").append(" = ").
      append(this.recordKey).append("]").append(BREAK);
    
    buffer.append("[").append("wpmapImportwp").append(" = ").
      append(this.importName).append("]").append(BREAK);
    
    buffer.append("[").append("wpmapKeyDepot").append(" = ").
      append(this.depot).append("]").append(BREAK);
    
    // Labelled wertpapiereIsin rather than with the wpmap prefix used above, so a log search by
    // that prefix will not find this line.
    buffer.append("[").append("wertpapiereIsin").append(" = ").
      append(this.isin).append("]").append(BREAK);
    
    return buffer.toString();
  }
  
}
