package de.dalridor.bis.dashboard;

/** Mental status (MentalStatusLookup): name. */
class MentalStatusSelector extends RowSelector {
    /**
     * Column 1 only, so row [3, "X"] shows as "X".
     */
    MentalStatusSelector() {
        super(1);
    }
}
