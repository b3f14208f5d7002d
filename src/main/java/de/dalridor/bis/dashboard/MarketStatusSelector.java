package de.dalridor.bis.dashboard;

/** Market status (MarketStatusQuery): name. */
class MarketStatusSelector extends RowSelector {
    /**
     * Column 1 only, so row [3, "X"] shows as "X".
     */
    MarketStatusSelector() {
        super(1);
    }
}
