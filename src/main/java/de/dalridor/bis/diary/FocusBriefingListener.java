/*
 * Turns an action on the header date picker into a focus request for the briefing editor.
 */
package de.dalridor.bis.diary;

class FocusBriefingListener implements java.awt.event.ActionListener
{
    final DiaryFrame3 frame;

    FocusBriefingListener(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        frame.focusBriefingEditor(evt);
    }
}
