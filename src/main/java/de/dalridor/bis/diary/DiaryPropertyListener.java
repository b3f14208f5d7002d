/*
 * Registered on the record navigation panel, it passes every property change to
 * DiaryPanel2.handleCommand, which treats the new value as an action name.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DiaryPropertyListener implements PropertyChangeListener {
    final DiaryPanel2 diaryPanel2;
    
    DiaryPropertyListener(DiaryPanel2 diaryPanel2){
        this.diaryPanel2 = diaryPanel2;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        diaryPanel2.handleCommand(evt);
    }
}
