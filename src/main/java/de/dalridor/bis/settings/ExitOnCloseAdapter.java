/*
 * When the watched window is about to close, ends the whole JVM with exit status 0 without further
 * cleanup.
 */
package de.dalridor.bis.settings;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseAdapter extends WindowAdapter {
   final DlgInfoLauncher launcher;

   ExitOnCloseAdapter(DlgInfoLauncher launcher) {
      super();
      this.launcher = launcher;
   }

   @Override
   public void windowClosing(WindowEvent event) {
      System.exit(0);
   }
}
