/*
 * Forwards month-view actions to onDateSelected, which loads the earliest selected date when it
 * differs from the current one.
 */
package de.dalridor.bis.diary;

class MonthViewActionListener implements java.awt.event.ActionListener
{
    final DiaryFrame3 frame;

    MonthViewActionListener(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        frame.onDateSelected(evt);
    }
}
