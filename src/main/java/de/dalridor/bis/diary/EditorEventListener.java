/*
 * Passes every property change from the diary toolbar unchanged to onEditorEvent, which reads the
 * command from the new value.
 */
package de.dalridor.bis.diary;

class EditorEventListener implements java.beans.PropertyChangeListener
{
    final DiaryFrame3 frame;

    EditorEventListener(DiaryFrame3 adaptee)
    {
        frame = adaptee;
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
        frame.onEditorEvent(evt);
    }
}
