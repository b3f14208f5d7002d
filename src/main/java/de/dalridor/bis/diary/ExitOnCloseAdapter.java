/*
 * Window listener that terminates the whole JVM with exit status 0 as soon as any window it is
 * attached to starts closing.
 */
package de.dalridor.bis.diary;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseAdapter extends WindowAdapter {

    final DlgOffPosStarter owner;

    ExitOnCloseAdapter(DlgOffPosStarter aThis)
    {
        this.owner = aThis;
    }

    @Override
    public void windowClosing (WindowEvent evt) {
        System.exit(0);
    }
}
