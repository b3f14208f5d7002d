package de.dalridor.trading;

import java.io.Serializable;

/**
 * Primary key of OrderRecord, made of a single long transaction number.
 */
public class TransactionKey implements Serializable, Cloneable {

  protected long transactionKey;

  public TransactionKey() {
    // Leerer Konstruktor
  }

  public long getTransactionId() {
    return this.transactionKey;
  }

  public void setTransactionKey(long keyTransactions) {
    this.transactionKey = keyTransactions;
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
    // Long.hashCode is (int)(v ^ (v >>> 32)). For example, 5 hashes to 5, and 4294967296 (2^32)
    // hashes to 1.
    int hash = 0;

    hash += new Long(transactionKey).hashCode();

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
    if ( (object == null) || (object instanceof TransactionKey == false)) {
      return false;
    }

    TransactionKey transactionKey = (TransactionKey) object;
    if (this.transactionKey != transactionKey.transactionKey) {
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
    // A long is copied by value, so the clone is fully independent.
    TransactionKey transactionKey = new TransactionKey();
    transactionKey.transactionKey = this.transactionKey;
    return transactionKey;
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
    // Unlike OrderRecord.toString, this ends without a trailing line break.
    buffer.append("[").append("transactionsKeyTransactions").append(" = ").
        append(this.transactionKey).append("]");
    return buffer.toString();
  }
}
