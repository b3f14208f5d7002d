/*
 * When run, disables the application's menus by calling setMenusEnabled(false).
 */
package de.dalridor.bis.settings;

class RefreshAction implements Runnable {

    final BisApp app;

    RefreshAction(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.setMenusEnabled(false);
    }
}
