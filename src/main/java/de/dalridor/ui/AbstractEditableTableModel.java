package de.dalridor.ui;

/**
 * Base of the table models whose rows can be added, removed and replaced.
 */
public abstract class AbstractEditableTableModel extends BaseTableModel implements EditableTableModel {

    /**
     * Does nothing in this base class; subclasses may override it.
     */
    public void renumberRows() {
    }
}
