/*
 * Holds one row of the transactions table as a mutable bean. It carries the transaction id, depot
 * and ISIN, and the trade's type, quantity, date, price, fees and currency. It also holds planning
 * values (initial stop, target price, break-even threshold), numeric references to strategy, order
 * type, mental status, market status and time frame, and edit bookkeeping. The id is kept both in
 * transactionKey and in a TransactionKey object that setTransactionId updates together. equals
 * compares every field except the key object, while hashCode mixes only four of them, and clone
 * gives each Timestamp its own instance.
 */
package de.dalridor.trading;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>Datenobjekt für die Tabelle transactions.</p>
 *
 */
public class OrderRecord implements Serializable, Cloneable {

  /**
   * Key object mirroring transactionKey. Only setTransactionId keeps the two in step, so assign
   * the field through the setter.
   */
  private TransactionKey        key = new TransactionKey();
  /**
   * Defaults to 0 until setTransactionId runs. Because a long cannot be null, a record with no id
   * assigned and one with id 0 look identical to equals, hashCode and the key object.
   */
  protected long                transactionKey;

  protected long                depot;

  protected String              isin;

  protected int                 type;

  protected double              quantity;

  /**
   * Timestamp is mutable, which is why clone copies date, editDate and timestamp instead of
   * sharing them. The getters and setters themselves pass the same instance through, so a caller
   * changing a returned Timestamp changes this record.
   */
  protected Timestamp           date;

  protected double              price;

  protected double              fees;

  protected String              currency;
  protected double              initialStop;

  protected double              targetPrice;

  protected double              breakEvenThreshold;
  protected String              comment;

  protected long                strategyKey;
  protected String              signal;

  protected long                orderTypeKey;

  protected long                mentalStatusKey;

  protected long                marketStatusKey;

  protected long                timeFrameKey;

  protected int                 bookingFlag;
  protected long                editor;

  protected Timestamp           editDate;

  protected Timestamp           timestamp;

  public OrderRecord() {
    // Leerer Konstruktor
  }

  public TransactionKey getKey() {
    return this.key;
  }

  public long getTransactionId() {
    return this.transactionKey;
  }

  /**
   * Writes the id into both the field and the key so getKey() and getTransactionId() agree. clone
   * calls this on the new record, so the copy's key carries the same id in its own TransactionKey
   * instance.
   */
  public void setTransactionId(long keyTransactions) {
    this.transactionKey = keyTransactions;
    this.key.setTransactionKey(keyTransactions);
  }

  public long getDepotId() {
    return this.depot;
  }

  public void setDepotId(long keyDepot) {
    this.depot = keyDepot;
  }

  public String getIsin() {
    return this.isin;
  }

  public void setIsin(String isin) {
    this.isin = isin;
  }

  public int getType() {
    return this.type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public double getQuantity() {
    return this.quantity;
  }

  public void setQuantity(double anzahl) {
    this.quantity = anzahl;
  }

  public Timestamp getDate() {
    return this.date;
  }

  public void setDate(Timestamp datum) {
    this.date = datum;
  }

  public double getPrice() {
    return this.price;
  }

  public void setPrice(double kurs) {
    this.price = kurs;
  }

  public double getFees() {
    return this.fees;
  }

  public void setFees(double gebuehren) {
    this.fees = gebuehren;
  }

  public String getCurrency() {
    return this.currency;
  }

  public void setCurrency(String waehrung) {
    this.currency = waehrung;
  }


  public double getInitialStop() {
    return this.initialStop;
  }

  public void setInitialStop(double initialStop) {
    this.initialStop = initialStop;
  }

  public double getPriceTarget() {
    return this.targetPrice;
  }

  public void setPriceTarget(double kursziel) {
    this.targetPrice = kursziel;
  }

  public double getBreakEvenThreshold() {
    return this.breakEvenThreshold;
  }

  public void setBreakEvenThreshold(double breakEvenSchwelle) {
    this.breakEvenThreshold = breakEvenSchwelle;
  }

  public String getComment() {
    return this.comment;
  }

  public void setComment(String kommentar) {
    this.comment = kommentar;
  }

  public long getStrategyId() {
    return this.strategyKey;
  }

  public void setStrategyId(long keyStrategie) {
    this.strategyKey = keyStrategie;
  }

  public String getSignal() {
    return this.signal;
  }

  public void setSignal(String signal) {
    this.signal = signal;
  }

  public long getOrderTypeId() {
    return this.orderTypeKey;
  }

  public void setOrderTypeId(long keyOrdertyp) {
    this.orderTypeKey = keyOrdertyp;
  }

  public long getMentalStatusId() {
    return this.mentalStatusKey;
  }

  public void setMentalStatusId(long keyMentalstatus) {
    this.mentalStatusKey = keyMentalstatus;
  }

  public long getMarketStatusId() {
    return this.marketStatusKey;
  }

  public void setMarketStatusId(long keyMarktstatus) {
    this.marketStatusKey = keyMarktstatus;
  }

  public long getTimeFrameId() {
    return this.timeFrameKey;
  }

  public void setTimeFrameId(long keyZeitebene) {
    this.timeFrameKey = keyZeitebene;
  }

  public int getBookingFlag() {
    return this.bookingFlag;
  }

  public void setBookingFlag(int buchKz) {
    this.bookingFlag = buchKz;
  }

  public long getEditorId() {
    return this.editor;
  }

  public void setEditorId(long editor) {
    this.editor = editor;
  }

  public Timestamp getEditDate() {
    return this.editDate;
  }

  public void setEditDate(Timestamp editDatum) {
    this.editDate = editDatum;
  }

  public Timestamp getTimestamp() {
    return this.timestamp;
  }

  public void setTimestamp(Timestamp timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * equals
   * 
   * @param objOrderRecord Object
   * @return boolean
   */
  public boolean equals(Object objOrderRecord) {
    if (this == objOrderRecord) {
      return true;
    }

    // Subclass instances pass the instanceof test, and the checks below read the other object's
    // fields directly, so a subclass with matching values compares equal.
    if ( (objOrderRecord == null) ||
        (objOrderRecord instanceof OrderRecord == false)) {
      return false;
    }

    OrderRecord orderRecord = (OrderRecord) objOrderRecord;
    // Fields are compared in declaration order and the method returns false at the first
    // difference. Records with different ids are therefore rejected before any other field is
    // read.
    if (this.transactionKey != orderRecord.transactionKey) {
      return false;
    }

    if (this.depot != orderRecord.depot) {
      return false;
    }

    // Null-safe pattern repeated for every reference field: two nulls match, null against non-null
    // fails, otherwise the field's own equals decides.
    if (this.isin == null) {
      if (orderRecord.isin != null) {
        return false;
      }
    }
    else if (!this.isin.equals(orderRecord.isin)) {
      return false;
    }

    if (this.type != orderRecord.type) {
      return false;
    }

    // Doubles use primitive ==, so 0.0 equals -0.0, and a NaN quantity, price, fee or planning
    // value never matches, even against a record produced by clone.
    if (this.quantity != orderRecord.quantity) {
      return false;
    }

    // The argument's static type is Timestamp, so Timestamp.equals(Timestamp) is chosen and the
    // nanosecond part is compared. Two dates in the same millisecond with different nanos count as
    // different. The same applies to editDate and timestamp below.
    if (this.date == null) {
      if (orderRecord.date != null) {
        return false;
      }
    }
    else if (!this.date.equals(orderRecord.date)) {
      return false;
    }

    if (this.price != orderRecord.price) {
      return false;
    }

    if (this.fees != orderRecord.fees) {
      return false;
    }

    if (this.currency == null) {
      if (orderRecord.currency != null) {
        return false;
      }
    }
    else if (!this.currency.equals(orderRecord.currency)) {
      return false;
    }

    if (this.initialStop != orderRecord.initialStop) {
      return false;
    }

    if (this.targetPrice != orderRecord.targetPrice) {
      return false;
    }

    if (this.breakEvenThreshold != orderRecord.breakEvenThreshold) {
      return false;
    }

    if (this.comment == null) {
      if (orderRecord.comment != null) {
        return false;
      }
    }
    else if (!this.comment.equals(orderRecord.comment)) {
      return false;
    }

    if (this.strategyKey != orderRecord.strategyKey) {
      return false;
    }

    if (this.signal == null) {
      if (orderRecord.signal != null) {
        return false;
      }
    }
    else if (!this.signal.equals(orderRecord.signal)) {
      return false;
    }

    if (this.orderTypeKey != orderRecord.orderTypeKey) {
      return false;
    }

    if (this.mentalStatusKey != orderRecord.mentalStatusKey) {
      return false;
    }

    if (this.marketStatusKey != orderRecord.marketStatusKey) {
      return false;
    }

    if (this.timeFrameKey != orderRecord.timeFrameKey) {
      return false;
    }

    if (this.bookingFlag != orderRecord.bookingFlag) {
      return false;
    }

    if (this.editor != orderRecord.editor) {
      return false;
    }

    if (this.editDate == null) {
      if (orderRecord.editDate != null) {
        return false;
      }
    }
    else if (!this.editDate.equals(orderRecord.editDate)) {
      return false;
    }

    if (this.timestamp == null) {
      if (orderRecord.timestamp != null) {
        return false;
      }
    }
    else if (!this.timestamp.equals(orderRecord.timestamp)) {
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
    // Uses only transactionKey, depot, isin and type, all of which equals also compares, so equal
    // records always share a hash. Records differing only in later fields collide. Unlike a seed
    // of 17, it starts from the folded id. Example: id 1, depot 2, isin null, type 3 gives 1, then
    // 31*1+2 = 33, then 31*33+0 = 1023, then 31*1023+3 = 31716.
    int result = (int) (this.transactionKey ^ (this.transactionKey >>> 32));
    result = 31 * result + (int) (this.depot ^ (this.depot >>> 32));
    result = 31 * result + (this.isin == null ? 0 : this.isin.hashCode());
    result = 31 * result + this.type;
    return result;
  }

  /**
   * clone
   *
   * @return Object
   */
  public Object clone() {
    OrderRecord orderRecord = new OrderRecord();
    // Goes through the setter so the new record's own TransactionKey, created by its constructor,
    // receives the id and the source's key object is not shared.
    orderRecord.setTransactionId(this.transactionKey);

    orderRecord.depot = this.depot;

    orderRecord.isin = this.isin;

    orderRecord.type = this.type;

    orderRecord.quantity = this.quantity;

    // A null date stays null in the copy because the new object's field already defaults to null.
    // A non-null one is cloned, so later setTime or setNanos calls on one record do not reach the
    // other. editDate and timestamp below follow the same rule.
    if (this.date != null) {
      orderRecord.date = (Timestamp) this.date.clone();
    }

    orderRecord.price = this.price;

    orderRecord.fees = this.fees;

    orderRecord.currency = this.currency;
    // Strings and primitives are copied by value or shared reference, which is enough because
    // neither can be changed in place.
    orderRecord.initialStop = this.initialStop;

    orderRecord.targetPrice = this.targetPrice;

    orderRecord.breakEvenThreshold = this.breakEvenThreshold;
    orderRecord.comment = this.comment;

    orderRecord.strategyKey = this.strategyKey;
    orderRecord.signal = this.signal;

    orderRecord.orderTypeKey = this.orderTypeKey;

    orderRecord.mentalStatusKey = this.mentalStatusKey;

    orderRecord.marketStatusKey = this.marketStatusKey;

    orderRecord.timeFrameKey = this.timeFrameKey;

    orderRecord.bookingFlag = this.bookingFlag;

    orderRecord.editor = this.editor;

    if (this.editDate != null) {
      orderRecord.editDate = (Timestamp) this.editDate.clone();
    }

    if (this.timestamp != null) {
      orderRecord.timestamp = (Timestamp) this.timestamp.clone();
    }
    return orderRecord;
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString() {
    // Starts with the runtime class name, then writes one bracketed label = value line per field,
    // each ending in CRLF. Timestamps print through their own toString, and null references print
    // as "null". The labels are column-style names, not the Java field names.
    final String BREAK = "\r\n";
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.getClass().getName()).append(BREAK);

    buffer.append("[").append("transactionsKeyTransactions").append(" = ").
        append(this.transactionKey).append("]").append(BREAK);

    buffer.append("[").append("transactionsKeyDepot").append(" = ").
        append(this.depot).append("]").append(BREAK);

    buffer.append("[").append("transactionsIsin").append(" = ").
        append(this.isin).append("]").append(BREAK);

    buffer.append("[").append("transactionsType").append(" = ").
        append(this.type).append("]").append(BREAK);

    buffer.append("[").append("transactionsAnzahl").append(" = ").
        append(this.quantity).append("]").append(BREAK);

    buffer.append("[").append("transactionsDatum").append(" = ").
        append(this.date).append("]").append(BREAK);

    buffer.append("[").append("transactionsKurs").append(" = ").
        append(this.price).append("]").append(BREAK);

    buffer.append("[").append("transactionsGebuehren").append(" = ").
        append(this.fees).append("]").append(BREAK);

    buffer.append("[").append("transactionsWaer").append(" = ").
        append(this.currency).append("]").append(BREAK);
    buffer.append("[").append("transactionsInitialStop").append(" = ").
        append(this.initialStop).append("]").append(BREAK);

    buffer.append("[").append("transactionsKursziel").append(" = ").
        append(this.targetPrice).append("]").append(BREAK);

    buffer.append("[").append("transactionsBeSchwelle").append(" = ").
        append(this.breakEvenThreshold).append("]").append(BREAK);
    buffer.append("[").append("transactionsKommentar").append(" = ").
        append(this.comment).append("]").append(BREAK);

    buffer.append("[").append("transactionsKeyStrategie").append(" = ").
        append(this.strategyKey).append("]").append(BREAK);
    buffer.append("[").append("transactionsSignal").append(" = ").
        append(this.signal).append("]").append(BREAK);

    buffer.append("[").append("transactionsKeyOrdertyp").append(" = ").
        append(this.orderTypeKey).append("]").append(BREAK);

    buffer.append("[").append("transactionsKeyMentalstatus").append(" = ").
        append(this.mentalStatusKey).append("]").append(BREAK);

    buffer.append("[").append("transactionsKeyMarktstatus").append(" = ").
        append(this.marketStatusKey).append("]").append(BREAK);

    buffer.append("[").append("transactionsKeyZeitebene").append(" = ").
        append(this.timeFrameKey).append("]").append(BREAK);

    buffer.append("[").append("transactionsSysBuchkz").append(" = ").
        append(this.bookingFlag).append("]").append(BREAK);

    buffer.append("[").append("transactionsEditor").append(" = ").
        append(this.editor).append("]").append(BREAK);

    buffer.append("[").append("transactionsEditdat").append(" = ").
        append(this.editDate).append("]").append(BREAK);

    buffer.append("[").append("transactionsTimestamp").append(" = ").
        append(this.timestamp).append("]").append(BREAK);

    return buffer.toString();
  }

}
