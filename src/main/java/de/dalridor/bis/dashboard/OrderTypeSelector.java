package de.dalridor.bis.dashboard;

/** Order type (OrderTypeLookup): name. */
class OrderTypeSelector extends RowSelector {
    /**
     * Column 1 only, so row [3, "X"] shows as "X".
     */
    OrderTypeSelector() {
        super(1);
    }
}
