/*
 * Forwards editor tab changes to onTabFocusChanged, which focuses the briefing or comment text
 * pane.
 */
package de.dalridor.bis.diary;

class TabFocusListener implements javax.swing.event.ChangeListener
{
    final DiaryFrame3 frame;

    TabFocusListener(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void stateChanged(javax.swing.event.ChangeEvent evt)
    {
        frame.onTabFocusChanged(evt);
    }
}
