/*
 * Sorts OrderRecord objects by ascending date. saveOrders uses it to insert the earliest trades
 * first.
 */
package de.dalridor.bis.importer;

import de.dalridor.trading.OrderRecord;

import java.util.Comparator;

class OrderComparator implements Comparator {

    @Override
    public int compare( Object t, Object t2 ) {
        return( ( ( OrderRecord ) t ).getDate().compareTo( 
                ( ( OrderRecord ) t2 ).getDate()
        ) );
    }
    
}
