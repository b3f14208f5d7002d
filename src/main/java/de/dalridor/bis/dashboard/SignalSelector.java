package de.dalridor.bis.dashboard;

/** Signal (SignalQuery): name. */
class SignalSelector extends RowSelector {
    /**
     * Column 1 only, so row [3, "X"] shows as "X".
     */
    SignalSelector() {
        super(1);
    }
}
