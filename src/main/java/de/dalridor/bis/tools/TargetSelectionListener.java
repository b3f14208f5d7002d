/*
 * Calls setEditing(true) on the CategoryPanel it holds whenever that panel's table has a selected
 * row after a selection change. A cleared selection does nothing.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TargetSelectionListener implements ListSelectionListener
{

    final CategoryPanel panel;

    TargetSelectionListener(CategoryPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        if (panel.table.getSelectedRow() >= 0)
        {
            panel.setEditing(true);
        }
    }
}
