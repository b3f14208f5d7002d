/*
 * Forwards every mouse click on the diary table to DiaryPanel2.onTableMouse, whose body is empty.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DiaryMouseAdapter extends MouseAdapter {
    final DiaryPanel2 diary;
    
    DiaryMouseAdapter(DiaryPanel2 diary){
        this.diary = diary;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        diary.onTableMouse(e);
    }    
}
