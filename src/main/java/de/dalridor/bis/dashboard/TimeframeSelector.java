package de.dalridor.bis.dashboard;

/** Time level (ZeitebeneLookup): value and unit sign. */
class TimeframeSelector extends RowSelector {
    /**
     * Columns 1 and 3, so a row with 5 and "m" there shows "5 m".
     */
    TimeframeSelector() {
        super(1, 3);
    }
}
