package de.dalridor.bis.dashboard;

/** Instrument type (WptypLookup): name. */
class InstrumentTypeSelector extends RowSelector {
    /**
     * Column 1 only, so row [3, "X"] shows as "X".
     */
    InstrumentTypeSelector() {
        super(1);
    }
}
