/*
 * On its own thread, saves the configuration and then stops the database server, in that order.
 */
package de.dalridor.bis.settings;

class CacheLoadThread extends Thread {
   final BisApp app;

   CacheLoadThread(BisApp app) {
      super();
      this.app = app;
   }

   @Override
   public void run() {
      AppConfig.saveConfig();
      AppConfig.stopDatabaseServer();
   }
}
