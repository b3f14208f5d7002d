/*
 * Orders OrderRecord objects by ascending trade date, so that saveTransactions inserts the oldest
 * transaction first.
 */
package de.dalridor.bis.importer;

import de.dalridor.trading.OrderRecord;

import java.util.Comparator;

//Comparator für Datumsreihenfolge der Transaktion
class TransactionComparator implements Comparator {

    final TransactionImporter transactionImporter;

    TransactionComparator(TransactionImporter ti) {
        transactionImporter = ti;
    }

    @Override
    public int compare(Object ord1, Object ord2) {
        OrderRecord order1 = (OrderRecord) ord1;
        OrderRecord order2 = (OrderRecord) ord2;

        // Equal dates compare as 0; because Collections.sort is stable, orders with the same date
        // keep their spreadsheet row order.
        return order1.getDate().compareTo(order2.getDate());
    }
}
