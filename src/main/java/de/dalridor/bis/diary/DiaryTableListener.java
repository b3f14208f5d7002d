/*
 * Passes each table model change to DiaryPanel2.onTableChanged, whose body is empty; only the data
 * model built by the constructor carries it.
 */
package de.dalridor.bis.diary;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class DiaryTableListener implements TableModelListener {

    final DiaryPanel2 diary;

    DiaryTableListener(DiaryPanel2 object) {
        this.diary = object;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        diary.onTableChanged(e);
    }
}
