package de.dalridor.bis.dashboard;

/** Instrument (RecordTemplate): ISIN and name. */
class InstrumentSelector extends RowSelector {
    /**
     * Columns 0 and 2, so row [a, b, c] shows as "a c".
     */
    InstrumentSelector() {
        super(0, 2);
    }
}
