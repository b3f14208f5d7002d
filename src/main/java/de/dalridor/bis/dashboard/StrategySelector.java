/*
 * Renders each lookup row by column 1 alone.
 */
package de.dalridor.bis.dashboard;

/** Strategy (StrategieQuery): name. */
class StrategySelector extends RowSelector {
    StrategySelector() {
        super(1);
    }
}
