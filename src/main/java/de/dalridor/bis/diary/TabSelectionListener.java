/*
 * Forwards main tab changes to onTabSelected, which toggles the toolbar and loads the newly
 * selected tab.
 */
package de.dalridor.bis.diary;

class TabSelectionListener implements javax.swing.event.ChangeListener
{
    final DiaryFrame3 frame;

    TabSelectionListener(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void stateChanged(javax.swing.event.ChangeEvent evt)
    {
        frame.onTabSelected(evt);
    }
}
