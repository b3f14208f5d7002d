/*
 * Loads every signal ordered by signal key, then signal0, preparing and executing at construction.
 * The constants are zero-based positions of the three selected columns.
 */
package de.dalridor.bis.query;

public class SignalQuery extends SqlQuery {

    public static final int SIGNAL_KEY = 0;
    public static final int SIGNAL_NAME = 1;
    public static final int SIGNAL_ORDER = 2;

    public SignalQuery() {
        super();
        setSelectClause("select signal.signal_signal, signal.signal_bezeichnung, signal.signal_signal0 from signal ");
        setOrderClause("order by signal.signal_signal, signal.signal_signal0 ");
        buildAndPrepare();
        executeQuery();
    }
}
